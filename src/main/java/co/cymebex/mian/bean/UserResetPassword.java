package co.cymebex.mian.bean;

/**
 * The account whose password is being reset.
 */
public class UserResetPassword {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
