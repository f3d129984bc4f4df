/*
 * Static tables that describe the roaches of each level. Every level has a pair of int arrays: lN
 * gives the type id of each roach and lN_lifes gives that roach's life at the same index. Each
 * pair has the same length, and the length grows by two per level: l1 has 10 entries, l2 has 12,
 * and l16 has 40. The fields are final, but the arrays they hold are still writable, so a write to
 * an element changes that level for every later reader.
 */
package com.lorretix.kids.levels;

/**
 * Roach lists of the levels: lN holds the Roach.TYPE_* id of each roach, lN_lifes its life, in
 * matching order. The lists grow from 10 roaches (l1) to 40 (l16), with more kinds and more life.
 */
public final class TypesArray {

    /**
     * Only type 1 appears here, with life 1. Levels l2 to l4 alternate types 1 and 2, and their
     * life stays at 1.
     */
    public static final int[] l1 = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    public static final int[] l1_lifes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    public static final int[] l2 = {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};
    public static final int[] l2_lifes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    public static final int[] l3 = {2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1};
    public static final int[] l3_lifes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    public static final int[] l4 = {1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2, 1, 2};
    public static final int[] l4_lifes = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    /**
     * Type 3 first appears here. In this level every type-3 roach gets life 2, because the types
     * and the lives both repeat every three entries: index 0 is type 3 with life 2, and index 1 is
     * type 1 with life 1.
     */
    public static final int[] l5 = {3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2};
    public static final int[] l5_lifes = {2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1};

    /**
     * Here the lives repeat every four entries while the types repeat every three. The life-2
     * roaches at indexes 0, 4, 8, 12 and 16 are therefore of types 1, 2, 3, 1 and 2, so the extra
     * life is not tied to one type.
     */
    public static final int[] l6 = {1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2};
    public static final int[] l6_lifes = {2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1};

    public static final int[] l7 = {2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2, 3, 1, 2};
    public static final int[] l7_lifes = {2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1};

    /**
     * Type 4 first appears here, and levels l8 to l10 cycle through types 1 to 4. From l9 on, the
     * life-2 entries come every five roaches.
     */
    public static final int[] l8 = {1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2};
    public static final int[] l8_lifes = {2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1};

    public static final int[] l9 = {2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1};
    public static final int[] l9_lifes = {2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2};

    public static final int[] l10 = {3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4, 3, 2, 1, 4};
    public static final int[] l10_lifes = {2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1};

    /**
     * Type 5 first appears here, and every later level cycles through all five types in rotated
     * orders. In l11 both the types and the lives repeat every five entries, so each type-2 roach
     * gets life 2.
     */
    public static final int[] l11 = {2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5};
    public static final int[] l11_lifes = {2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 1};

    public static final int[] l12 = {3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5};
    public static final int[] l12_lifes = {2, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1};

    public static final int[] l13 = {4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5};
    /**
     * Life 3 first appears here, at indexes 0 and 30, and both of those are type 4. The life array
     * of l14 is this array with 1 and 2 appended, and l16_lifes is l15_lifes with two more 1s
     * appended.
     */
    public static final int[] l13_lifes = {3, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1, 1, 3, 1, 1, 1};

    public static final int[] l14 = {5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5};
    public static final int[] l14_lifes = {3, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1, 1, 3, 1, 1, 1, 1, 2};

    public static final int[] l15 = {1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5};
    public static final int[] l15_lifes = {3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1};

    public static final int[] l16 = {2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5, 2, 4, 1, 3, 5};
    public static final int[] l16_lifes = {3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1, 1};
}
