/*
 * Holds named int constants with no methods and no state. Most fields are initialised where they
 * are declared, while nine blank finals get their values in the static initializer, and every
 * value still rises in declaration order. None of these names appears in b5.Drawables or
 * c2.Drawables.
 */
package bb;

public final class Drawables {
    public static final int ic_add = 2131231133;
    public static final int ic_db_health_clean = 2131231164;
    public static final int ic_db_health_refresh = 2131231165;
    public static final int ic_db_health_share = 2131231166;
    public static final int ic_myaccount_dark_mode = 2131231399;
    /**
     * Blank final, so its value comes only from the static block and is not copied into the
     * classes that read it. The block gives it 2131231400, one above ic_myaccount_dark_mode and
     * one below ic_myaccount_feedback.
     */
    public static final int ic_myaccount_default_avatar;
    public static final int ic_myaccount_feedback = 2131231401;
    public static final int ic_myaccount_my_details = 2131231402;
    public static final int ic_myaccount_notifications = 2131231403;
    public static final int ic_myaccount_privacy = 2131231404;
    public static final int ic_myaccount_privacy_policy = 2131231405;
    public static final int ic_myaccount_share = 2131231406;
    public static final int ic_myaccount_terms = 2131231407;
    public static final int ic_myaccount_user_not_verified = 2131231408;
    public static final int ic_myaccount_version = 2131231409;
    /**
     * The eight blank finals from here on are set in the static block to 2131231429 through
     * 2131231437, skipping 2131231434. Because they are not constant variables, none of them can
     * be used as a switch case label.
     */
    public static final int ic_profile_account_apple;
    public static final int ic_profile_account_facebook;
    public static final int ic_profile_account_gmail;
    public static final int ic_profile_account_mail;
    public static final int ic_profile_account_twitter;
    public static final int ic_profile_field_account;
    public static final int ic_profile_field_mail;
    public static final int ic_profile_field_password;

    static {
        ic_myaccount_default_avatar = 2131231400;
        ic_profile_account_apple = 2131231429;
        ic_profile_account_facebook = 2131231430;
        ic_profile_account_gmail = 2131231431;
        ic_profile_account_mail = 2131231432;
        ic_profile_account_twitter = 2131231433;
        ic_profile_field_account = 2131231435;
        ic_profile_field_mail = 2131231436;
        ic_profile_field_password = 2131231437;
    }
}
