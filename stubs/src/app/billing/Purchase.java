// Stand-in for the billing service's record of a bought item.
package app.billing;

public class Purchase {

    public final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }
}
