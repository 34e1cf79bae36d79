package com.evrovan.http;

public final class R {}
