// Stands in for com.google.android.libraries.places.widget.model.AutocompleteActivityMode (Places
// SDK): how the Autocomplete screen is shown.
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN
}
