/* Stand-in for the Przelewy24 payment SDK, which no registry here serves: only the members Przelewy calls. */
package pl.przelewy24.p24lib.transfer.direct;

import android.os.Bundle;

public class TransactionParams {
    private final Bundle values = new Bundle();

    Bundle values() {
        return values;
    }

    public static class Builder {
        private final TransactionParams params = new TransactionParams();

        public Builder merchantId(int merchantId) {
            params.values.putInt("merchantId", merchantId);
            return this;
        }

        public Builder crc(String crc) {
            params.values.putString("crc", crc);
            return this;
        }

        public Builder sessionId(String sessionId) {
            params.values.putString("sessionId", sessionId);
            return this;
        }

        /** In grosze: 12.50 PLN is 1250. */
        public Builder amount(int amount) {
            params.values.putInt("amount", amount);
            return this;
        }

        public Builder currency(String currency) {
            params.values.putString("currency", currency);
            return this;
        }

        public Builder description(String description) {
            params.values.putString("description", description);
            return this;
        }

        public Builder email(String email) {
            params.values.putString("email", email);
            return this;
        }

        public Builder country(String country) {
            params.values.putString("country", country);
            return this;
        }

        public Builder language(String language) {
            params.values.putString("language", language);
            return this;
        }

        public Builder urlStatus(String urlStatus) {
            params.values.putString("urlStatus", urlStatus);
            return this;
        }

        public Builder timeLimit(int timeLimit) {
            params.values.putInt("timeLimit", timeLimit);
            return this;
        }

        public Builder channel(int channel) {
            params.values.putInt("channel", channel);
            return this;
        }

        public Builder method(int method) {
            params.values.putInt("method", method);
            return this;
        }

        public TransactionParams build() {
            return params;
        }
    }
}
