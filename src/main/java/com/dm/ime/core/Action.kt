package com.dm.ime.core

/** A status-area action of the input method. */
class Action(val name: String)
