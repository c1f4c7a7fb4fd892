package standin.billing;

/**
 * STAND-IN for the app store's billing service (in-app purchases), which cannot be had here.
 * It answers every purchase unpaid: nothing is charged, so the app credits nothing. The answer
 * comes from {@link #servicio}; only a test replaces it (from src/test) to answer paid.
 */
public class Billing {
    /** The billing service the app asks. */
    public static Billing servicio = new Billing();

    /** Buys the product; true when it was paid. The stand-in answers unpaid. */
    public boolean comprar(String producto) {
        return false;
    }
}
