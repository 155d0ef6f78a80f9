package com.obrinia.aitici.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

/**
 * The variable of the activity_test data binding: ActivityTestBindingImpl shows name in
 * tvContent and follows its changes.
 */
public class User extends BaseObservable {
    public final ObservableField<String> name = new ObservableField<>();
}
