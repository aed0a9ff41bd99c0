/*
 * Request body carrying the id of the chosen plan; Gson uses the field name, so the id is written
 * under the plan_id key.
 */
package com.brirara.api;

public final class SubscribeRequest {

    private final long plan_id;

    @Override
    public final String toString() {
        return "SubscribeRequest(plan_id=" + this.plan_id + ")";
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones, so a plan id of 5 hashes to 5.
        return Long.hashCode(this.plan_id);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscribeRequest)) {
            return false;
        }
        SubscribeRequest subscribeRequest = (SubscribeRequest) other;
        if (this.plan_id != subscribeRequest.plan_id) {
            return false;
        }
        return true;
    }

    public SubscribeRequest(long plan_id) {
        this.plan_id = plan_id;
    }
}
