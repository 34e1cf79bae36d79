package com.dm.ime.input.edit;

// Only used to select an EditTextKey constructor overload
public abstract class EditTextKeyCtorMarker1 {
}
