/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.fenvetix.android.data.api.server.model.verify;

public class SignatureObject {
}
