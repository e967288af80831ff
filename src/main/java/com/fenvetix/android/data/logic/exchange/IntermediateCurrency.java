/*
 * Qualifier that marks the Currency binding IntermediateCurrencyExchangeService converts through;
 * it forms part of that binding's injection key.
 */
package com.fenvetix.android.data.logic.exchange;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface IntermediateCurrency {
}
