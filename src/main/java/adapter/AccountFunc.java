package adapter;

/**
 * Account function of a channel with its own login and exit; Dayz uses it when one is registered.
 */
public abstract class AccountFunc {

    public abstract void login();

    public abstract void exit();
}
