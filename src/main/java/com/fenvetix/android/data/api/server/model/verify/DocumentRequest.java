/*
 * Document request carrying a uuid and three file fields held as strings, plus a nonce taken from
 * the clock at construction.
 */
package com.fenvetix.android.data.api.server.model.verify;

public class DocumentRequest {
    private long nonce = System.currentTimeMillis();
    String uuid;
    String file1;
    String file2;
    String file3;

    public DocumentRequest(String uuid, String file1, String file2, String file3) {
        this.uuid = uuid;
        this.file1 = file1;
        this.file2 = file2;
        this.file3 = file3;
    }
}
