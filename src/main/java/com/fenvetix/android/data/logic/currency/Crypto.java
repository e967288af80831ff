package com.fenvetix.android.data.logic.currency;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier that marks the CurrencyProvider of the selected crypto currency.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Crypto {
}
