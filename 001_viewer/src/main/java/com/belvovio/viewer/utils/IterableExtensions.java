package com.belvovio.viewer.utils;

import com.belvovio.viewer.utils.Functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Simple extension methods for Java Collections API
 */
public class IterableExtensions {
    
    /**
     * Checks all {@code iterable} elements against {@code predicate} and returns true if any of them passed.
     * 
     * @param iterable the iterable
     * @param predicate the predicate
     * @param <T> element type
     * @return {@code true} if any element passed
     */
    public static <T> boolean any(Iterable<T> iterable, Function<T, Boolean> predicate) {
        for (T item : iterable) {
            // A predicate that returns null counts as a miss, never as a match; the loop stops at
            // the first match.
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Checks if {@code iterable} contains {@code value}
     * 
     * @param iterable the iterable
     * @param value expected value
     * @param <T> element type
     * @return {@code true} if contains
     */
    public static <T> boolean contains(Iterable<T> iterable, T value) {
        for (T element : iterable) {
            // Each element must be non-null, since its own equals is called; a null value then
            // matches nothing.
            if (element.equals(value)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Filters the specified iterable.
     * 
     * @param iterable the iterable
     * @param predicate the predicate
     * @param <T> element type
     * @return {@code List} with filtered elements
     */
    public static <T> List<T> where(Iterable<T> iterable, Function<T, Boolean> predicate) {
        List<T> result = new ArrayList<T>();
        for (T item : iterable) {
            // Matches keep their original order in a new list; a null from the predicate excludes
            // the item.
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }
    
    /**
     * Filters the specified iterable.
     * 
     * @param iterable the iterable
     * @param predicate the predicate
     * @param <T> element type
     * @return {@code List} with filtered elements
     */
    public static <T> List<T> where(T[] iterable, Function<T, Boolean> predicate) {
        List<T> result = new ArrayList<T>();
        for (T item : iterable) {
            // Same rule as the Iterable overload; the array itself must not be null for the
            // for-each loop.
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                result.add(item);
            }
        }
        return result;
    }
    
    /**
     * Gets the number of all {@code iterable} elements passed {@code predicate}.
     * 
     * @param iterable the iterable
     * @param predicate the predicate
     * @param <T> element type
     * @return the number of elements that passed
     */
    public static <T> int count(Iterable<T> iterable, Function<T, Boolean> predicate) {
        int count = 0;
        for (T item : iterable) {
            // Only a Boolean.TRUE result is counted; null and false both skip the item.
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                count++;
            }
        }
        return count;
    }
    
    /**
     * Projects an iterable into new form.
     * 
     * @param source the iterable
     * @param selector the selector
     * @param <TSOURCE> source item type
     * @param <TRESULT> result item type
     * @return new list
     */
    public static <TSOURCE, TRESULT> List<TRESULT> select(List<TSOURCE> source, Function<TSOURCE, TRESULT> selector) {
        List<TRESULT> result = new ArrayList<TRESULT>();
        for (TSOURCE item : source) {
            // One result per source item, in source order; null results from the selector are
            // kept.
            result.add(selector.invoke(item));
        }
        return result;
    }
    
    /**
     * Converts Iterable to list of elements.
     * 
     * @param iterable the iterable
     * @param <T> element type
     * @return list
     */
    public static <T> List<T> toList(Iterable<T> iterable) {
        List<T> result = new ArrayList<T>();
        for (T item : iterable) {
            result.add(item);
        }
        return result;
    }
    
    /**
     * Gets the first element passed {@code predicate}.
     * 
     * @param iterable the iterable
     * @param predicate predicate
     * @param <T> element type
     * @return first element or null if there are no elements matching {@code predicate}
     */
    public static <T> T first(Iterable<T> iterable, Function<T, Boolean> predicate) {
        // A null return means no match, but it looks the same as a matching element that is null.
        for (T item : iterable) {
            if (Boolean.TRUE.equals(predicate.invoke(item))) {
                return item;
            }
        }
        return null;
    }
    
    /**
     * Returns the distinct elements of the iterable.
     * 
     * @param iterable the iterable
     * @param <T> element type
     * @return list with unique elements
     */
    public static <T> List<T> distinct(Iterable<T> iterable) {
        List<T> result = new ArrayList<T>();
        for (T item : iterable) {
            // List.contains keeps the first occurrence and its position and compares with equals;
            // each check scans the result, so n items cost up to n*n comparisons.
            if (!result.contains(item))
                result.add(item);
        }
        return result;
    }
    
    /**
     * Compares element by element with equals, treating two nulls as equal.
     */
    public static <T> boolean sequenceEqual(Iterable<T> first, Iterable<T> second) {
        return sequenceEqual(first, second, null);
    }
    
    public static <T> boolean sequenceEqual(Iterable<T> first, Iterable<T> second, EqualityComparer2<T> comparer) {
        // The default comparer treats two nulls as equal and a null against a non-null as
        // different.
        if (comparer == null) {
            comparer = new EqualityComparer2<T>() {
                @Override
                public boolean equals(T x, T y) {
                    return (x == null && y == null)
                            || (x != null && x.equals(y));
                }
            };
        }
        
        // Checked after the comparer default, so a null comparer alone never throws.
        if (first == null) {
            throw new IllegalArgumentException("first");
        }
        if (second == null) {
            throw new IllegalArgumentException("second");
        }
        
        Iterator<T> e1 = first.iterator();
        Iterator<T> e2 = second.iterator();
        while(e1.hasNext() && e2.hasNext()) {
            T o1 = e1.next();
            T o2 = e2.next();
            if (!(comparer.equals(o1, o2))) {
                return false;
            }
        }
        
        // Equal only if both sequences ran out together, e.g. [1, 2] against [1, 2, 3] gives
        // false.
        return !(e1.hasNext() || e2.hasNext());
    }
    
    /**
     * Returns a specified number of contiguous elements from the start of a sequence.
     *
     * @param iterable the sequence to return elements from
     * @param count the number of elements to return
     */
    public static <T> List<T> take(Iterable<T> iterable, int count) {
        List<T> result = new ArrayList<T>();
        for (T item : iterable) {
            // The size check runs before each add, so count 0 yields an empty list; a negative
            // count never equals the size, so every element is copied.
            if (result.size() == count)
                break;
            result.add(item);
        }
        
        return result;
    }
    
    /**
     * Pairwise equality for sequenceEqual; passing null there selects the null-aware equals
     * default.
     */
    public interface EqualityComparer2<T> {
        boolean equals(T x, T y);
    }
}
