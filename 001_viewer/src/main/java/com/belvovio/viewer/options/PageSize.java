package com.belvovio.viewer.options;

import com.belvovio.viewer.exception.BelvoVioViewerException;

/**
 *		Represents the page size.
 */
public enum PageSize
{
    /**
     Not specified.
     */
    UNSPECIFIED(0),
    /**
     8.5 x 11 inches.
     This field is constant.
     */
    LETTER(1),
    /**
     11 x 17 inches.
     This field is constant.
     */
    LEDGER(2),
    /**
     33.1 x 46.8 in.
     This field is constant.
     */
    A0(3),
    /**
     23.4 x 33.1 in.
     This field is constant.
     */
    A1(4),
    /**
     16.54 x 23.4 in.
     This field is constant.
     */
    A2(5),
    /**
     11.7 x 16.54 in.
     This field is constant.
     */
    A3(6),
    /**
     8.27 x 11.7 in.
     This field is constant.
     */
    A4(7);

    /**
     * Holds the constant's own code, starting at 0 for UNSPECIFIED. toTasksPageSize does not read
     * it.
     */
    private final int value;

    private PageSize(int pageSize)
    {
        this.value = pageSize;
    }

    /**
     * Returns each constant's value minus one, so LETTER is 0 and A4 (7) gives 6.
     */
    public int toTasksPageSize()
    {
        switch (this)
        {
            case LETTER:
                /** 8.5 x 11 inches.*/
                return 0;

            case LEDGER:
                /** 11 x 17 inches.*/
                return 1;

            case A0:
                /** 33.1 x 46.8 in.*/
                return 2;

            case A1:
                /** 23.4 x 33.1 in.*/
                return 3;

            case A2:
                /** 16.54 x 23.4 in.*/
                return 4;

            case A3:
                /** 11.7 x 16.54 in.*/
                return 5;

            case A4:
                /** 8.27 x 11.7 in.*/
                return 6;
        }
        // Only UNSPECIFIED reaches this point, because it has no counterpart in the mapping.
        throw new BelvoVioViewerException("Unable to convert Unknown page size into com.aspose.tasks.PageSize enum, please set any other value for the page size.");
    }
    }
