// Stand-in for the card payment terminal's service behind bean/ingenico/Api (RepositoryIngenico):
// background/chipdna/start starts a sale of the amount sent and answers its reference (rc 0), or rc 1 for an
// amount that is not a positive number; the terminal keeps the transactions it started.
package com.velrifen.stubs.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PaymentTerminal extends StubHttpServer {
    private final Map<String, String> transactions = new LinkedHashMap<>();

    /** Reference to amount of every sale started. */
    public synchronized Map<String, String> transactions() {
        return new LinkedHashMap<>(transactions);
    }

    @Override
    protected synchronized Reply handle(Request r) {
        if (!r.path.equals("/background/chipdna/start")) {
            return Reply.notFound(r);
        }
        JsonObject req = r.json(JsonObject.class);
        String amount = req.get("amount").getAsString();
        Map<String, Object> res = new LinkedHashMap<>();
        BigDecimal value;
        try {
            value = new BigDecimal(amount);
        } catch (NumberFormatException e) {
            value = BigDecimal.ZERO;
        }
        if (value.signum() <= 0 || !"Sale".equals(req.get("transactionType").getAsString())) {
            res.put("rc", 1);
            res.put("msg", "refused: " + req.get("transactionType").getAsString() + " of " + amount);
            return Reply.json(200, res);
        }
        String reference = "TX" + (transactions.size() + 1);
        transactions.put(reference, amount);
        res.put("rc", 0);
        res.put("msg", "started " + req.get("amountType").getAsString() + " sale of " + amount);
        res.put("reference", reference);
        return Reply.json(200, res);
    }
}
