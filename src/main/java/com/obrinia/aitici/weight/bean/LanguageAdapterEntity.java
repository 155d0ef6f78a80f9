package com.obrinia.aitici.weight.bean;

import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A language the language screen offers: its shown name and its locale.
 */
@Data
@AllArgsConstructor
public class LanguageAdapterEntity {
    String name;
    Locale locale;
}
