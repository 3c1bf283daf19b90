package com.belvovio.viewer.options;

/**
 * Specifies the possible fields of a MSG.
 */
public enum Field
{
    /**
     * Anniversary
     */
    ANNIVERSARY("Anniversary"),
    /**
     * Attachments
     */
    ATTACHMENTS("Attachments"),
    /**
     * Hidden recipients
     */
    BCC("Bcc"),
    /**
     * Birthday
     */
    BIRTHDAY("Birthday"),
    /**
     * Business phone
     */
    BUSINESS("Business"),
    /**
     * Company address
     */
    BUSINESS_ADDRESS("Business Address"),
    /**
     * Company FAX
     */
    BUSINESS_FAX("Business Fax"),
    /**
     * Company website(url)
     */
    BUSINESS_HOMEPAGE("Business Homepage"),
    /**
     * Carbon copies
     */
    CC("Cc"),
    /**
     * Company name
     */
    COMPANY("Company"),
    /**
     * Department
     */
    DEPARTMENT("Department"),
    /**
     * Your email
     */
    EMAIL("Email"),
    /**
     * How your email address will be displayed
     */
    EMAIL_DISPLAY_AS("Email Display As"),
    /**
     * Additional email address of this contact
     */
    EMAIL_2("Email2"),
    /**
     * How additional email address of this contact will be displayed
     */
    EMAIL_2_DISPLAY_AS("Email2 Display As"),
    /**
     * More one additional email address of this contact
     */
    EMAIL_3("Email3"),
    /**
     * How more one additional email address of this contact will be displayed
     */
    EMAIL_3_DISPLAY_AS("Email3 Display As"),
    /**
     * End
     */
    END("End"),
    /**
     * First Name
     */
    FIRST_NAME("First Name"),
    /**
     * Email address of the sender
     */
    FROM("From"),
    /**
     * First, middle and last name of this contact, displayed as a continuous line
     */
    FULL_NAME("Full Name"),
    /**
     * Gender
     */
    GENDER("Gender"),
    /**
     * Hobbies
     */
    HOBBIES("Hobbies"),
    /**
     * Home phone number
     */
    HOME("Home"),
    /**
     * Home address
     */
    HOME_ADDRESS("Home Address"),
    /**
     * Importance
     */
    IMPORTANCE("Importance"),
    /**
     * Job title
     */
    JOB_TITLE("Job Title"),
    /**
     * Last Name
     */
    LAST_NAME("Last Name"),
    /**
     * Location
     */
    LOCATION("Location"),
    /**
     * Middle Name
     */
    MIDDLE_NAME("Middle Name"),
    /**
     * Mobile phone number
     */
    MOBILE("Mobile"),
    /**
     * Organizer
     */
    ORGANIZER("Organizer"),
    /**
     * Other address
     */
    OTHER_ADDRESS("Other Address"),
    /**
     * Personal website(url)
     */
    PERSONAL_HOMEPAGE("Personal Homepage"),
    /**
     * Profession
     */
    PROFESSION("Profession"),
    /**
     * Recurrence
     */
    RECURRENCE("Recurrence"),
    /**
     * Recurrence pattern
     */
    RECURRENCE_PATTERN("Recurrence Pattern"),
    /**
     * Required Attendees
     */
    REQUIRED_ATTENDEES("Required Attendees"),
    /**
     * Sent date
     */
    SENT("Sent"),
    /**
     * Show time as
     */
    SHOW_TIME_AS("Show Time As"),
    /**
     * Spouse/Partner
     */
    SPOUSE_PARTNER("Spouse/Partner"),
    /**
     * Start
     */
    START("Start"),
    /**
     * Message subject
     */
    SUBJECT("Subject"),
    /**
     * Message Receivers
     */
    TO("To"),
    /**
     * User Field 1
     */
    USER_FIELD_1("User Field 1"),
    /**
     * User Field 2
     */
    USER_FIELD_2("User Field 2"),
    /**
     * User Field 3
     */
    USER_FIELD_3("User Field 3"),
    /**
     * User Field 4
     */
    USER_FIELD_4("User Field 4");

    /**
     * This is the text shown for the field. It can differ from the labels EmailOptions puts in its
     * default field text map.
     */
    private final String displayName;

    Field(String displayName)
    {
        this.displayName = displayName;
    }

    /**
     * Gets the name of the field.
     */
    public final String getName()
    {
        // This returns the display name, not the constant name, e.g. "Email2 Display As" for
        // EMAIL_2_DISPLAY_AS.
        return displayName;
    }

    /**
     * Returns the name of the field.
     */
    @Override
    public String toString()
    {
        // String conversion and logging show the display name. Field.valueOf still expects the
        // constant name, such as "BUSINESS_FAX", so toString() output cannot be fed back to it.
        return getName();
    }
}
