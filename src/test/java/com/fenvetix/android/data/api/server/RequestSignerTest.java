package com.fenvetix.android.data.api.server;

import com.fenvetix.android.data.api.server.model.ReceiveRequest;
import com.fenvetix.android.data.auth.model.AuthenticationPair;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {

    /**
     * Rest-Sign is Base64(HmacSHA512(secret, path + '\0' + body JSON)) on one line, the key being
     * the Base64-decoded API secret.
     */
    @Test
    public void signsPathNulAndBodyWithDecodedSecret() throws Exception {
        Gson gson = new Gson();
        byte[] key = new byte[64];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (i * 7 + 3);
        }
        AuthenticationPair pair = new AuthenticationPair("key-1", Base64.getEncoder().encodeToString(key));
        ReceiveRequest body = new ReceiveRequest("BTC");

        RequestSigner.SignResult<ReceiveRequest> result = new RequestSigner(gson)
                .sign(body, RemoteServerAPI.PATH_RECEIVE, pair).toBlockingObservable().first();

        Mac mac = Mac.getInstance("HmacSHA512");
        mac.init(new SecretKeySpec(key, "HmacSHA512"));
        byte[] expected = mac.doFinal(("api/3/receive" + "\u0000" + gson.toJson(body)).getBytes(StandardCharsets.UTF_8));
        assertEquals(Base64.getEncoder().encodeToString(expected), result.getSignature());
        assertSame(body, result.getObject());
        assertSame(pair, result.getAuthenticationPair());
    }
}
