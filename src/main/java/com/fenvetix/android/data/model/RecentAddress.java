/*
 * Records an address together with the time it was last used, with equality and hashing over both
 * fields.
 */
package com.fenvetix.android.data.model;

import java.util.Date;

public class RecentAddress {
    private final Date lastUsageDate;
    private final Address address;

    public RecentAddress(Date lastUsageDate, Address address) {
        this.lastUsageDate = lastUsageDate;
        this.address = address;
    }

    public Date getLastUsageDate() {
        return lastUsageDate;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        // Starts true so the same-instance case needs no further checks; any mismatch below sets
        // it to false.
        boolean result = true;
        if (this != o) {
            if (o == null || getClass() != o.getClass()) {
                result = false;
            } else {
                RecentAddress that = (RecentAddress) o;
                // Each field is compared null-safely, so two null fields count as equal.
                if (address != null ? !address.equals(that.address) : that.address != null) result = false;
                if (lastUsageDate != null ? !lastUsageDate.equals(that.lastUsageDate) : that.lastUsageDate != null)
                    result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as equals with the usual 31 multiplier, so equal instances
        // hash alike; a null field contributes 0.
        int result = lastUsageDate != null ? lastUsageDate.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        return result;
    }
}
