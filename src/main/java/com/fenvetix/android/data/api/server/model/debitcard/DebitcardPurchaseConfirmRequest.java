/*
 * Builds a card purchase confirmation from a DebitcardOrderDetails. The selected card types and
 * their quantities go into two maps keyed by the same index string, and a nested
 * CardRequestCommand holds both maps with the shipping method's internal name. The total cost and
 * a millisecond nonce are carried alongside. A second constructor takes an already-built command,
 * an amount and a nonce directly.
 */
package com.fenvetix.android.data.api.server.model.debitcard;

import com.fenvetix.android.data.model.DebitcardOrderDetails;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class DebitcardPurchaseConfirmRequest {

    private CardRequestCommand cardRequestCommand;
    private BigDecimal amount;
    /**
     * This initializer runs before either constructor body. The order-details constructor
     * therefore keeps this time-based value, while the other constructor replaces it with its
     * argument.
     */
    private long nonce = System.currentTimeMillis();

    public DebitcardPurchaseConfirmRequest(CardRequestCommand cardRequestCommand, BigDecimal amount, long nonce) {
        this.cardRequestCommand = cardRequestCommand;
        this.amount = amount;
        this.nonce = nonce;
    }

    public DebitcardPurchaseConfirmRequest(DebitcardOrderDetails debitcardOrderDetails) {
        Map<String, String> cardTypes = new HashMap<>();
        Map<String, Integer> quantities = new HashMap<>();

        // Each key is the selection's position in the list, not a running count, so skipped
        // entries leave gaps. For example, amounts 2, 0, 1 give keys "0" and "2" in both maps.
        // Those keys map to the first and third internal names and to quantities 2 and 1.
        for (int i = 0; i < debitcardOrderDetails.getCardTypeSelectionList().size(); i++) {
            DebitcardOrderDetails.CardTypeSelection cardTypeSelection = debitcardOrderDetails.getCardTypeSelectionList().get(i);
            int cardTypeSelectionAmount = cardTypeSelection.getAmount();
            if(cardTypeSelection.getAmount()>0) {
                cardTypes.put(String.valueOf(i), cardTypeSelection.getInternalName());
                quantities.put(String.valueOf(i), cardTypeSelectionAmount);
            }
        }
        cardRequestCommand = new CardRequestCommand(cardTypes,quantities,debitcardOrderDetails.getDeliveryMethod().getInternalName());
        amount = debitcardOrderDetails.getTotalCost().getValue();
        nonce = nonce;
    }

    public CardRequestCommand getCardRequestCommand() {
        return cardRequestCommand;
    }

    public Map<String, String> getCardRequestCommandCardTypes() {
        return cardRequestCommand.getCardTypes();
    }

    public Map<String, Integer> getCardRequestCommandQuantities() {
        return cardRequestCommand.getQuantities();
    }

    public BigDecimal getAmount() {
        return amount;
    }

    private class CardRequestCommand {
        Map<String, String> cardTypes;
        Map<String, Integer> quantities;

        String shippingType;

        private CardRequestCommand(Map<String, String> cardTypes, Map<String, Integer> quantities, String shippingType) {
            this.cardTypes = cardTypes;
            this.quantities = quantities;
            this.shippingType = shippingType;
        }

        public String getShippingType() {
            return shippingType;
        }

        public Map<String, String> getCardTypes() {
            return cardTypes;
        }

        public Map<String, Integer> getQuantities() {
            return quantities;
        }
    }
}
