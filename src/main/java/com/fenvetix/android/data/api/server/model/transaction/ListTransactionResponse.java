/*
 * Transaction list response made of a result code and a list of RemoteTransaction records. Their
 * public fields hold timestamps, amounts, fee, currency, balances before and after, and coin
 * address and confirmation details.
 */
package com.fenvetix.android.data.api.server.model.transaction;

import java.math.BigDecimal;
import java.util.List;

public class ListTransactionResponse {
        public String resultCode;
        public List<RemoteTransaction> transactions;


        /**
         * A non-static inner class, so any instance has to be created through an enclosing
         * ListTransactionResponse.
         */
        public class CoinTransaction {
            public String TransactionId;
            public long coinConfirmations;
            public long coinConfirmationsRequired;
        }

        /**
         * Static, so it can be built without an outer response. Money values are BigDecimal, and
         * the confirmation counts here are int.
         */
        public static class RemoteTransaction {
            public long timestampMillis;
            public long processed;
            public long received;
            public String uuid;
            public String paymentTransferType;
            public String displayTitle;
            public String displayDescription;
            public String transactionState;
            public String transactionType;
            public String transactionClass;
            public String promoName;
            public BigDecimal amount;
            public String ccy;
            public BigDecimal fee;
            public String userUuid;
            public BigDecimal balanceBefore;
            public BigDecimal balanceAfter;
            public String coinAddress;
            public String coinTransactionId;
            public int coinConfirmations;
            public int coinConfirmationsRequired;

        }


}
