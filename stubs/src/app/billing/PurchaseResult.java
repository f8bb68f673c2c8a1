// Stand-in for the billing service's result: a response code (0 = success, 7 = already owned).
package app.billing;

public class PurchaseResult {

    public int response;
    public String message;

    public PurchaseResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    @Override
    public String toString() {
        return message + " (response: " + response + ")";
    }
}
