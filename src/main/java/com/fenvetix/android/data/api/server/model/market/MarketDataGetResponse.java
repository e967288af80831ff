/*
 * Holds one market tick: an event name fixed to "marketTick", a creation time from the system
 * clock, and a list of maps from String key to MarketDataItem. Callers read the first map through
 * getDataMap, and getMarketList turns it into a list ordered by key. Each item carries prices, a
 * spread, a volume and a millisecond timestamp that getTimestampString renders as text.
 */
package com.fenvetix.android.data.api.server.model.market;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MarketDataGetResponse {

    private String event;
    private long timestamp;
    private List<Map<String, MarketDataItem>> data;

    public static class MarketDataItem {
        private String market;
        private BigDecimal last;
        private BigDecimal bid;
        private BigDecimal ask;
        private BigDecimal fixAmountSpread;
        private BigDecimal volume;
        private long timestampMillis;

        public MarketDataItem(String market, BigDecimal last, BigDecimal bid, BigDecimal ask, BigDecimal fixAmountSpread, BigDecimal volume, long timestampMillis) {
            this.market = market;
            this.last = last;
            this.bid = bid;
            this.ask = ask;
            this.fixAmountSpread = fixAmountSpread;
            this.volume = volume;
            this.timestampMillis = timestampMillis;
        }

        public String getMarket() {
            return market;
        }

        public BigDecimal getLast() {
            return last;
        }

        public BigDecimal getBid() {
            return bid;
        }

        public BigDecimal getAsk() {
            return ask;
        }

        public BigDecimal getFixAmountSpread() {
            return fixAmountSpread;
        }

        public BigDecimal getVolume() {
            return volume;
        }

        public long getTimestampMillis() {
            return timestampMillis;
        }

        public String getTimestampString() {
            // A new formatter is built on each call and uses the device's default time zone, so
            // the same millis can print differently on devices in different zones.
            SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return  timestampFormat.format(getTimestampMillis());
        }
    }


    public MarketDataGetResponse(List<Map<String, MarketDataItem>> data) {
        this.data = data;
        this.event = "marketTick";
        // This records when the object was built on the device, separate from each item's
        // timestampMillis.
        this.timestamp = System.currentTimeMillis();
    }

    public List<Map<String, MarketDataItem>> getData() {
        return data;
    }

    /**
     * Only the first map is read; an empty list throws IndexOutOfBoundsException.
     */
    public Map<String, MarketDataItem> getDataMap() {
        return getData().get(0);
    }

    public List<MarketDataItem> getMarketList() {
        // Copying into a TreeMap orders the items by String key, so keys "ETH" and "BTC" give the
        // BTC item first.
        return new ArrayList<MarketDataItem>(new TreeMap<String, MarketDataItem>(getDataMap()).values());
    }

    public String getEvent() {
        return event;
    }

    public long getTimestamp() {
        return timestamp;
    }


}
