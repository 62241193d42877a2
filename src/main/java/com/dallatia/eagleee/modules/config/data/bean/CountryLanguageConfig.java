/*
 * Holds no fields or methods, so an instance carries no settings.
 */
package com.dallatia.eagleee.modules.config.data.bean;

public class CountryLanguageConfig {
}
