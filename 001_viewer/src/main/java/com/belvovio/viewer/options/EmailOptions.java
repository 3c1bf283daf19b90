/*
 * Holds the settings used when rendering email: a date-time format, a time zone, a page size and a
 * label for each message field. The constructor sets the page size to unspecified and fills a new
 * HashMap with a label for every Field constant, and callers can then change or replace any of
 * these values. Equality and hashing compare all four values together. toString hands the same
 * four values to describe, passing ArchiveException.DEFAULT.
 */
package com.belvovio.viewer.options;

import com.belvovio.viewer.internal.thirdparty.common.lang.util.text.ArchiveException;
import com.belvovio.viewer.internal.thirdparty.common.lang.util.text.DescriptionBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Describes email formatting options.
 */
public class EmailOptions
{
    /**
     * Date-time format.
     */
    private String dateTimeFormat;
    /**
     * Captured when the instance is constructed, so a later change to the JVM default zone does
     * not affect existing options.
     */
    private TimeZone timeZoneOffset = TimeZone.getDefault();
    private PageSize pageSize;
    /**
     * The field text mapping.
     */
    private Map<Field, String> fieldTextMap;

    /**
     * setFieldTextMap must run before the puts below, because they write through getFieldTextMap
     * and would hit a null map otherwise.
     */
    public EmailOptions()
    {
        setPageSize(PageSize.UNSPECIFIED);

        setFieldTextMap(new HashMap<>());
        // One entry is added for each of the 48 Field constants, so a fresh instance has a label
        // for every field; labels are plain strings and may be edited through the map.
        getFieldTextMap().put(Field.ANNIVERSARY, "Anniversary");
        getFieldTextMap().put(Field.ATTACHMENTS, "Attachments");
        getFieldTextMap().put(Field.BCC, "Bcc");
        getFieldTextMap().put(Field.BIRTHDAY, "Birthday");
        getFieldTextMap().put(Field.BUSINESS, "Business");
        getFieldTextMap().put(Field.BUSINESS_ADDRESS, "Business Address");
        getFieldTextMap().put(Field.BUSINESS_FAX, "Business Fax");
        getFieldTextMap().put(Field.BUSINESS_HOMEPAGE, "BusinessHomePage");
        getFieldTextMap().put(Field.CC, "Cc");
        getFieldTextMap().put(Field.COMPANY, "Company");
        getFieldTextMap().put(Field.DEPARTMENT, "Department");
        getFieldTextMap().put(Field.EMAIL, "Email");
        getFieldTextMap().put(Field.EMAIL_DISPLAY_AS, "Email Display As");
        getFieldTextMap().put(Field.EMAIL_2, "Email2");
        getFieldTextMap().put(Field.EMAIL_2_DISPLAY_AS, "Email2 Display As");
        getFieldTextMap().put(Field.EMAIL_3, "Email3");
        getFieldTextMap().put(Field.EMAIL_3_DISPLAY_AS, "Email3 Display As");
        getFieldTextMap().put(Field.END, "End");
        getFieldTextMap().put(Field.FIRST_NAME, "First Name");
        getFieldTextMap().put(Field.FROM, "From");
        getFieldTextMap().put(Field.FULL_NAME, "Full Name");
        getFieldTextMap().put(Field.GENDER, "Gender");
        getFieldTextMap().put(Field.HOBBIES, "Hobbies");
        getFieldTextMap().put(Field.HOME, "Home");
        getFieldTextMap().put(Field.HOME_ADDRESS, "Home Address");
        getFieldTextMap().put(Field.IMPORTANCE, "Importance");
        getFieldTextMap().put(Field.JOB_TITLE, "Job Title");
        getFieldTextMap().put(Field.LAST_NAME, "Last Name");
        getFieldTextMap().put(Field.LOCATION, "Location");
        getFieldTextMap().put(Field.MIDDLE_NAME, "Middle Name");
        getFieldTextMap().put(Field.MOBILE, "Mobile");
        getFieldTextMap().put(Field.ORGANIZER, "Organizer");
        getFieldTextMap().put(Field.OTHER_ADDRESS, "Other Address");
        getFieldTextMap().put(Field.PERSONAL_HOMEPAGE, "PersonalHomePage");
        getFieldTextMap().put(Field.PROFESSION, "Profession");
        getFieldTextMap().put(Field.RECURRENCE, "Recurrence");
        getFieldTextMap().put(Field.RECURRENCE_PATTERN, "Recurrence Pattern");
        getFieldTextMap().put(Field.REQUIRED_ATTENDEES, "Required Attendees");
        getFieldTextMap().put(Field.SENT, "Sent");
        getFieldTextMap().put(Field.SHOW_TIME_AS, "Show Time As");
        getFieldTextMap().put(Field.SPOUSE_PARTNER, "Spouse/Partner");
        getFieldTextMap().put(Field.START, "Start");
        getFieldTextMap().put(Field.SUBJECT, "Subject");
        getFieldTextMap().put(Field.TO, "To");
        getFieldTextMap().put(Field.USER_FIELD_1, "User Field 1");
        getFieldTextMap().put(Field.USER_FIELD_2, "User Field 2");
        getFieldTextMap().put(Field.USER_FIELD_3, "User Field 3");
        getFieldTextMap().put(Field.USER_FIELD_4, "User Field 4");
    }

    /**
     * Gets the date-time format.
     */
    public String getDateTimeFormat()
    {
        return dateTimeFormat;
    }

    /**
     * Sets the date-time format.
     * @param dateTimeFormat Date-time format.
     */
    public void setDateTimeFormat(String dateTimeFormat)
    {
        this.dateTimeFormat = dateTimeFormat;
    }

    /**
     * Gets the time zone offset during rendering.
     */
    public TimeZone getTimeZoneOffset()
    {
        return timeZoneOffset;
    }

    /**
     * Gets the time zone offset during rendering in minutes.
     */
    public int getTimeZoneOffsetMinutes()
    {
        // Converts the raw offset from milliseconds to minutes with integer division, for example
        // GMT+05:30 gives 19800000 / 60 / 1000 = 330. Daylight saving is not included because
        // getRawOffset ignores it.
        return timeZoneOffset.getRawOffset() / 60 / 1000;
    }

    /**
     * Sets the time zone offset during rendering.
     * The default is TimeZone.getDefault().
     * @param value TimeZone object
     */
    public void setTimeZoneOffset(TimeZone value)
    {
        timeZoneOffset = value;
    }

    /**
     * Sets the time zone offset during rendering.
     * @param value Time zone offset in minutes.
     */
    public void setTimeZoneOffset(int value)
    {
        // Builds a custom GMT ID from the absolute value and adds the sign separately, for example
        // -330 gives hours 5, minutes 30 and "GMT-05:30". An ID that TimeZone cannot parse, such
        // as one with more than 23 hours, yields GMT.
        int hours = Math.abs(value) / 60;
        int minutes = Math.abs(value) % 60;
        String offset;
        if (value >= 0)
        {
            offset = String.format("GMT+%02d:%02d", hours, minutes);
        }
        else
        {
            offset = String.format("GMT-%02d:%02d", hours, minutes);
        }

        timeZoneOffset = TimeZone.getTimeZone(offset);
    }

    /**
     * Gets the page size.
     */
    public final PageSize getPageSize()
    {
        return pageSize;
    }

    /**
     * Sets the page size.
     * @param value PageSize.
     */
    public final void setPageSize(PageSize value)
    {
        this.pageSize = value;
    }

    /**
     * Gets the field text mapping.
     */
    public final Map<Field, String> getFieldTextMap()
    {
        // Returns the stored map itself, so edits made through it change these options and their
        // equality and hash code.
        return fieldTextMap;
    }

    /**
     * Sets the field text mapping.
     * @param value The field text mapping.
     */
    public final void setFieldTextMap(Map<Field, String> value)
    {
        // Stores the given map as it is, without copying it, so the caller and these options share
        // it.
        this.fieldTextMap = value;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        EmailOptions that = (EmailOptions)o;
        // Compares the same four values that hashCode combines, so equal instances produce equal
        // hash codes.
        return pageSize == that.pageSize && fieldTextMap.equals(that.fieldTextMap)
                && Objects.equals(dateTimeFormat, that.dateTimeFormat)
                && Objects.equals(timeZoneOffset, that.timeZoneOffset);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(pageSize, fieldTextMap, dateTimeFormat, timeZoneOffset);
    }

    @Override
    public String toString()
    {
        return describe(ArchiveException.DEFAULT);
    }

    /**
     * Collects the four getter values into a DescriptionBuilder under their field names and
     * returns the built text.
     */
    public String describe(ArchiveException halt)
    {
        return new DescriptionBuilder(this, halt)
                .append("dateTimeFormat", getDateTimeFormat())
                .append("timeZoneOffset", getTimeZoneOffset())
                .append("pageSize", getPageSize())
                .append("fieldTextMap", getFieldTextMap())
                .toString();
    }
}
