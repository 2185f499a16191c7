/*
 * Stand-in for the app's backend: the parts every money answer shares (charges, the agent's
 * balances after the transaction, the amount components and the print data that the app's
 * GenericResponse and its mappers read), built from a booked transaction.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

import static backend.Calls.arr;
import static backend.Calls.obj;

final class Money {

    private Money() {
    }

    /** Money-transfer charge: 1 % of the amount, at least 10. */
    static BigDecimal remittanceCharge(BigDecimal amount) {
        BigDecimal charge = amount.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
        return charge.compareTo(BigDecimal.TEN) < 0 ? new BigDecimal("10.00") : charge;
    }

    /** The agent's commission on an AEPS withdrawal: 0.5 % of the amount, at most 15. */
    static BigDecimal aepsCommission(BigDecimal amount) {
        BigDecimal c = amount.multiply(new BigDecimal("0.005")).setScale(2, RoundingMode.HALF_UP);
        return c.compareTo(new BigDecimal("15")) > 0 ? new BigDecimal("15.00") : c;
    }

    /** The amount, the charge shown to the customer and the cash the customer pays. */
    static JsonArray amounts(BigDecimal amount, BigDecimal charges) {
        return arr(obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "DEBIT", "componentAmount", Calls.money(amount)),
                obj("componentType", "CHARGE", "componentCode", "SERVICE_CHARGE", "accountingType", "DISPLAY_TO_CUSTOMER", "componentAmount", Calls.money(charges)),
                obj("componentType", "CASH", "componentCode", "CASH_AMOUNT", "accountingType", "CREDIT", "componentAmount", Calls.money(amount.add(charges))));
    }

    /**
     * A SUCCESS/PENDING/FAIL answer for a booked transaction with the GenericResponse fields:
     * dravivoRefNumber, balanceDetails (AGENT_WALLET and CASHOUT_WALLET), transactionDetails
     * (SOURCE_AMOUNT, the CHARGE shown to the customer, CASH_AMOUNT: CREDIT when the customer
     * pays the agent cash, DEBIT when the agent pays out) and printData.
     */
    static JsonObject answer(AgentBackend.Agent agent, JsonObject entry, String cashAccounting, String message,
                             String... printPairs) {
        String status = entry.get("status").getAsString();
        JsonObject answer = AgentBackend.status(status, "SUCCESS".equals(status) ? 0 : 220000, message);
        String amount = entry.get("amount").getAsString();
        String charges = entry.get("charges").getAsString();
        answer.addProperty("dravivoRefNumber", entry.get("reference").getAsString());
        answer.add("balanceDetails", arr(
                obj("actorType", "AGENT", "walletType", "AGENT_WALLET", "balanceAfterTransaction", Calls.money(agent.balance)),
                obj("actorType", "AGENT", "walletType", "CASHOUT_WALLET", "balanceAfterTransaction", Calls.money(agent.cashoutBalance))));
        BigDecimal cash = new BigDecimal(amount);
        if ("CREDIT".equals(cashAccounting)) cash = cash.add(new BigDecimal(charges));
        JsonArray details = arr(
                obj("componentType", "SOURCE_AMOUNT", "componentCode", "TXN_AMOUNT", "accountingType", "DEBIT", "componentAmount", amount),
                obj("componentType", "CHARGE", "componentCode", "SERVICE_CHARGE", "accountingType", "DISPLAY_TO_CUSTOMER", "componentAmount", charges));
        if (cashAccounting != null) {
            details.add(obj("componentType", "CASH", "componentCode", "CASH_AMOUNT", "accountingType", cashAccounting,
                    "componentAmount", Calls.money(cash)));
        }
        answer.add("transactionDetails", details);
        JsonArray print = arr(
                obj("printLabel", "Transaction ID", "printValue", entry.get("reference").getAsString()),
                obj("printLabel", "Date", "printValue", entry.get("dateTime").getAsString()),
                obj("printLabel", "Amount", "printValue", amount),
                obj("printLabel", "Charges", "printValue", charges),
                obj("printLabel", "Status", "printValue", status));
        for (int i = 0; i + 1 < printPairs.length; i += 2) {
            print.add(obj("printLabel", printPairs[i], "printValue", printPairs[i + 1]));
        }
        answer.add("printData", print);
        entry.add("printData", print);
        return answer;
    }

    /** The balance of the wallet a request names (its transactingWalletType): the cash-out wallet, else the main wallet. */
    static BigDecimal balance(AgentBackend.Agent agent, String wallet) {
        return "CASHOUT_WALLET".equals(wallet) ? agent.cashoutBalance : agent.balance;
    }

    /**
     * Books a payment from the wallet a request names: a successful one from the cash-out wallet is
     * taken from it here (the entry moves no main-wallet money), one from the main wallet by book.
     * The entry keeps the wallet, so the cash-out statement lists it and a refund goes back to it.
     */
    static JsonObject pay(AgentBackend backend, AgentBackend.Agent agent, String wallet, String txnType, BigDecimal amount,
                          BigDecimal charges, String status, JsonObject details) {
        boolean cashout = "CASHOUT_WALLET".equals(wallet);
        if (cashout && "SUCCESS".equals(status)) agent.cashoutBalance = agent.cashoutBalance.subtract(amount.add(charges));
        details.add("wallet", Calls.json(wallet));
        return backend.book(agent, txnType, amount, charges, cashout ? null : "DR", status, details);
    }

    /** The client reference that came in, or a new one. */
    static String clientRef(AgentBackend backend, AgentBackend.Received call) {
        String ref = Calls.str(call, "clientRefNumber", "client_ref_number", "clientRefNo", "clientReferenceNumber");
        if (ref == null) ref = call.headers.get("stan");
        return ref == null ? "CR" + backend.nextReference() : ref;
    }

    /** A request repeated with a client reference already booked: the earlier entry. */
    static JsonObject repeated(AgentBackend backend, AgentBackend.Agent agent, String clientRef) {
        return backend.findTransaction(agent, clientRef);
    }

    static boolean isTrial(AgentBackend.Received call) {
        String mode = call.headers.get("runmode");
        return mode != null && !"REAL".equalsIgnoreCase(mode.trim());
    }
}
