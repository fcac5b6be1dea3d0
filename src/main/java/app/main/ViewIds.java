/*
 * Holds view id constants in two forms: literal int values under @IdRes in the upper and lower
 * regions, then fields read from R.id. There are no methods or state; callers read the static
 * final fields directly. In both literal regions each letter has a base field and fields suffixed
 * 0 to 4, and lower letters A to K add a suffix 5. Every literal starts with 0x7f0a, and no two
 * are equal: each suffix column of the lower region lies wholly below the same column of the upper
 * region, which lies below the next lower column.
 */
package app.main;

import app.R;

import androidx.annotation.IdRes;

/**
 * Final, with no declared constructor; every member is a static final int, so nothing here needs
 * an instance.
 */
public final class ViewIds {

    // region upper

    @IdRes
    public static final int viewUpperA = 0x7f0a0076,
            viewUpperA0 = 0x7f0a00f8, viewUpperA1 = 0x7f0a017f, viewUpperA2 = 0x7f0a01f7,
            viewUpperA3 = 0x7f0a029b, viewUpperA4 = 0x7f0a02d6;

    @IdRes
    public static final int viewUpperB = 0x7f0a0077,
            viewUpperB0 = 0x7f0a00f9, viewUpperB1 = 0x7f0a0181, viewUpperB2 = 0x7f0a01f8,
            viewUpperB3 = 0x7f0a029d, viewUpperB4 = 0x7f0a02d7;

    /**
     * Every literal is a compile-time constant, so a class that reads one gets the number copied
     * in at build time and must be recompiled if it changes here.
     */
    @IdRes
    public static final int viewUpperC = 0x7f0a0078,
            viewUpperC0 = 0x7f0a00fe, viewUpperC1 = 0x7f0a0182, viewUpperC2 = 0x7f0a01fb,
            viewUpperC3 = 0x7f0a029e, viewUpperC4 = 0x7f0a02d8;

    /**
     * Being constants, these can serve as switch case labels; no two literals in this file are
     * equal, so any mix of them compiles without a duplicate-label error.
     */
    @IdRes
    public static final int viewUpperD = 0x7f0a0079,
            viewUpperD0 = 0x7f0a00ff, viewUpperD1 = 0x7f0a0183, viewUpperD2 = 0x7f0a01fe,
            viewUpperD3 = 0x7f0a029f, viewUpperD4 = 0x7f0a02d9;

    /**
     * Within each suffix column of this region values rise from A to Z, though not by fixed steps:
     * C0 0x7f0a00fe is five above B0 0x7f0a00f9, while E0 0x7f0a0100 is one above D0.
     */
    @IdRes
    public static final int viewUpperE = 0x7f0a007a,
            viewUpperE0 = 0x7f0a0100, viewUpperE1 = 0x7f0a0185, viewUpperE2 = 0x7f0a0201;

    @IdRes
    public static final int viewUpperE3 = 0x7f0a02a0,
            viewUpperE4 = 0x7f0a02da, viewUpperF = 0x7f0a007b, viewUpperF0 = 0x7f0a0101;

    /**
     * Upper suffix-1 values run from A1 0x7f0a017f to Z1 0x7f0a01a9, all below the lower suffix-2
     * column, which starts at A2 0x7f0a01aa.
     */
    @IdRes
    public static final int viewUpperF1 = 0x7f0a0186, viewUpperF2 = 0x7f0a0202;

    /**
     * G at 0x7f0a007d is two above F at 0x7f0a007b, so ids cannot be reached by adding one to a
     * neighbour; refer to each field by name.
     */
    @IdRes
    public static final int viewUpperF3 = 0x7f0a02a1, viewUpperF4 = 0x7f0a02db,
            viewUpperG = 0x7f0a007d;

    @IdRes
    public static final int viewUpperG0 = 0x7f0a0102, viewUpperG1 = 0x7f0a0187;

    /**
     * In every letter the base field is lowest and suffix 4 highest, as here: G2 0x7f0a0203, G3
     * 0x7f0a02a3, G4 0x7f0a02dc.
     */
    @IdRes
    public static final int viewUpperG2 = 0x7f0a0203, viewUpperG3 = 0x7f0a02a3,
            viewUpperG4 = 0x7f0a02dc;

    /**
     * From G 0x7f0a007d to T 0x7f0a008a, upper base values rise by exactly one per letter.
     */
    @IdRes
    public static final int viewUpperH = 0x7f0a007e, viewUpperH0 = 0x7f0a0103;

    @IdRes
    public static final int viewUpperH1 = 0x7f0a0188, viewUpperH2 = 0x7f0a0204;

    /**
     * Upper suffix-3 values run from A3 0x7f0a029b to Z3 0x7f0a02b6, below the lower suffix-4
     * column, which starts at A4 0x7f0a02b7.
     */
    @IdRes
    public static final int viewUpperH3 = 0x7f0a02a4, viewUpperH4 = 0x7f0a02dd;

    @IdRes
    public static final int viewUpperI = 0x7f0a007f, viewUpperI0 = 0x7f0a0104;

    /**
     * I1 to I3 share one declaration; only the name ties a field to its letter and suffix, not the
     * grouping.
     */
    @IdRes
    public static final int viewUpperI1 = 0x7f0a0189, viewUpperI2 = 0x7f0a0205,
            viewUpperI3 = 0x7f0a02a5;

    /**
     * I4 at 0x7f0a02de is eight below J4 at 0x7f0a02e6, the next value in the upper suffix-4
     * column.
     */
    @IdRes
    public static final int viewUpperI4 = 0x7f0a02de;

    @IdRes
    public static final int viewUpperJ = 0x7f0a0080, viewUpperJ0 = 0x7f0a0105;

    @IdRes
    public static final int viewUpperJ1 = 0x7f0a018a, viewUpperJ2 = 0x7f0a0207,
            viewUpperJ3 = 0x7f0a02a6;

    /**
     * J4 and K share a declaration though they belong to different letters; K's other fields
     * follow.
     */
    @IdRes
    public static final int viewUpperJ4 = 0x7f0a02e6, viewUpperK = 0x7f0a0081;

    @IdRes
    public static final int viewUpperK0 = 0x7f0a0106, viewUpperK1 = 0x7f0a018b;

    @IdRes
    public static final int viewUpperK2 = 0x7f0a020a, viewUpperK3 = 0x7f0a02a7;

    /**
     * K4 0x7f0a02e7 and L 0x7f0a0082 likewise share one annotation, which has no effect on either
     * value.
     */
    @IdRes
    public static final int viewUpperK4 = 0x7f0a02e7, viewUpperL = 0x7f0a0082;

    @IdRes
    public static final int viewUpperL0 = 0x7f0a0107, viewUpperL1 = 0x7f0a018c;

    /**
     * L2 at 0x7f0a020c is two above K2 at 0x7f0a020a, another gap in the suffix-2 column.
     */
    @IdRes
    public static final int viewUpperL2 = 0x7f0a020c, viewUpperL3 = 0x7f0a02a8;

    @IdRes
    public static final int viewUpperL4 = 0x7f0a02eb, viewUpperM = 0x7f0a0083;

    @IdRes
    public static final int viewUpperM0 = 0x7f0a0108, viewUpperM1 = 0x7f0a018d;

    @IdRes
    public static final int viewUpperM2 = 0x7f0a0210, viewUpperM3 = 0x7f0a02a9;

    /**
     * M4 stands alone; from N on, each upper letter is declared in three pairs: base with 0, 1
     * with 2, 3 with 4.
     */
    @IdRes
    public static final int viewUpperM4 = 0x7f0a02ec;

    @IdRes
    public static final int viewUpperN = 0x7f0a0084, viewUpperN0 = 0x7f0a0109;

    @IdRes
    public static final int viewUpperN1 = 0x7f0a018f, viewUpperN2 = 0x7f0a0211;

    @IdRes
    public static final int viewUpperN3 = 0x7f0a02aa, viewUpperN4 = 0x7f0a02ed;

    /**
     * O0 at 0x7f0a0125 is 0x1c above N0 at 0x7f0a0109, the widest step in the upper suffix-0
     * column.
     */
    @IdRes
    public static final int viewUpperO = 0x7f0a0085, viewUpperO0 = 0x7f0a0125;

    @IdRes
    public static final int viewUpperO1 = 0x7f0a0190, viewUpperO2 = 0x7f0a0212;

    @IdRes
    public static final int viewUpperO3 = 0x7f0a02ab, viewUpperO4 = 0x7f0a02ee;

    /**
     * P0 at 0x7f0a0129 is four above O0, and Q0 below jumps sixteen more to 0x7f0a0139.
     */
    @IdRes
    public static final int viewUpperP = 0x7f0a0086, viewUpperP0 = 0x7f0a0129;

    @IdRes
    public static final int viewUpperP1 = 0x7f0a0191, viewUpperP2 = 0x7f0a0215;

    @IdRes
    public static final int viewUpperP3 = 0x7f0a02ac, viewUpperP4 = 0x7f0a02f1;

    @IdRes
    public static final int viewUpperQ = 0x7f0a0087, viewUpperQ0 = 0x7f0a0139;

    @IdRes
    public static final int viewUpperQ1 = 0x7f0a0194, viewUpperQ2 = 0x7f0a0216;

    @IdRes
    public static final int viewUpperQ3 = 0x7f0a02ad, viewUpperQ4 = 0x7f0a02f3;

    @IdRes
    public static final int viewUpperR = 0x7f0a0088, viewUpperR0 = 0x7f0a013c;

    /**
     * Upper suffix-2 values run from A2 0x7f0a01f7 to Z2 0x7f0a0255, below the lower suffix-3
     * column, which starts at A3 0x7f0a0256.
     */
    @IdRes
    public static final int viewUpperR1 = 0x7f0a0195, viewUpperR2 = 0x7f0a0217;

    @IdRes
    public static final int viewUpperR3 = 0x7f0a02ae, viewUpperR4 = 0x7f0a02f4;

    @IdRes
    public static final int viewUpperS = 0x7f0a0089, viewUpperS0 = 0x7f0a013d;

    @IdRes
    public static final int viewUpperS1 = 0x7f0a0196, viewUpperS2 = 0x7f0a0218;

    @IdRes
    public static final int viewUpperS3 = 0x7f0a02af, viewUpperS4 = 0x7f0a02fb;

    @IdRes
    public static final int viewUpperT = 0x7f0a008a, viewUpperT0 = 0x7f0a013e;

    @IdRes
    public static final int viewUpperT1 = 0x7f0a0198, viewUpperT2 = 0x7f0a0227;

    @IdRes
    public static final int viewUpperT3 = 0x7f0a02b0, viewUpperT4 = 0x7f0a02fd;

    /**
     * U at 0x7f0a008e is four above T at 0x7f0a008a; no literal in this file takes 0x7f0a008b
     * through 0x7f0a008d.
     */
    @IdRes
    public static final int viewUpperU = 0x7f0a008e, viewUpperU0 = 0x7f0a0140;

    @IdRes
    public static final int viewUpperU1 = 0x7f0a0199, viewUpperU2 = 0x7f0a022e;

    @IdRes
    public static final int viewUpperU3 = 0x7f0a02b1, viewUpperU4 = 0x7f0a02fe;

    /**
     * V at 0x7f0a0090 is two above U; from T to Z the base steps are four, two, five, three, one
     * and eight.
     */
    @IdRes
    public static final int viewUpperV = 0x7f0a0090, viewUpperV0 = 0x7f0a0145;

    @IdRes
    public static final int viewUpperV1 = 0x7f0a019b, viewUpperV2 = 0x7f0a0234;

    @IdRes
    public static final int viewUpperV3 = 0x7f0a02b2, viewUpperV4 = 0x7f0a02ff;

    @IdRes
    public static final int viewUpperW = 0x7f0a0095, viewUpperW0 = 0x7f0a0147;

    /**
     * W2 at 0x7f0a024c is 0x18 above V2 at 0x7f0a0234, the widest step in the upper suffix-2
     * column.
     */
    @IdRes
    public static final int viewUpperW1 = 0x7f0a019c, viewUpperW2 = 0x7f0a024c;

    @IdRes
    public static final int viewUpperW3 = 0x7f0a02b3, viewUpperW4 = 0x7f0a0302;

    /**
     * From G3 0x7f0a02a3 to Z3 0x7f0a02b6 the upper suffix-3 column rises by exactly one per
     * letter, X3 0x7f0a02b4 included.
     */
    @IdRes
    public static final int viewUpperX = 0x7f0a0098, viewUpperX0 = 0x7f0a0148;

    @IdRes
    public static final int viewUpperX1 = 0x7f0a019d, viewUpperX2 = 0x7f0a024f;

    @IdRes
    public static final int viewUpperX3 = 0x7f0a02b4, viewUpperX4 = 0x7f0a0303;

    @IdRes
    public static final int viewUpperY = 0x7f0a0099, viewUpperY0 = 0x7f0a014c;

    @IdRes
    public static final int viewUpperY1 = 0x7f0a01a7, viewUpperY2 = 0x7f0a0254;

    @IdRes
    public static final int viewUpperY3 = 0x7f0a02b5, viewUpperY4 = 0x7f0a0304;

    /**
     * Z at 0x7f0a00a1 is the highest base value in the file, eight above Y at 0x7f0a0099, yet
     * below the lowest suffix-0 value, lower A0 at 0x7f0a00a3.
     */
    @IdRes
    public static final int viewUpperZ = 0x7f0a00a1, viewUpperZ0 = 0x7f0a014e;

    @IdRes
    public static final int viewUpperZ1 = 0x7f0a01a9, viewUpperZ2 = 0x7f0a0255;

    /**
     * Z4 at 0x7f0a0307 is the highest upper value; the lower suffix-5 column starts above it at A5
     * 0x7f0a030c.
     */
    @IdRes
    public static final int viewUpperZ3 = 0x7f0a02b6, viewUpperZ4 = 0x7f0a0307;

    // endregion

    // region lower

    @IdRes
    public static final int viewLowerA = 0x7f0a002b, viewLowerA0 = 0x7f0a00a3;

    /**
     * Lower A's base 0x7f0a002b is the smallest literal in the file; every lower base value sits
     * below every upper one, lower Z being 0x7f0a0075 and upper A 0x7f0a0076.
     */
    @IdRes
    public static final int viewLowerA1 = 0x7f0a014f, viewLowerA2 = 0x7f0a01aa;

    @IdRes
    public static final int viewLowerA3 = 0x7f0a0256, viewLowerA4 = 0x7f0a02b7;

    /**
     * Only lower A to K have a suffix-5 field; L to Z end at suffix 4.
     */
    @IdRes
    public static final int viewLowerA5 = 0x7f0a030c;

    @IdRes
    public static final int viewLowerB = 0x7f0a0036, viewLowerB0 = 0x7f0a00a4;

    @IdRes
    public static final int viewLowerB1 = 0x7f0a0150, viewLowerB2 = 0x7f0a01af;

    @IdRes
    public static final int viewLowerB3 = 0x7f0a0257,
            viewLowerB4 = 0x7f0a02b8;

    /**
     * B5 through I5, and K5, each share a declaration with the next letter's base field; A5 and J5
     * stand alone.
     */
    @IdRes
    public static final int viewLowerB5 = 0x7f0a030d, viewLowerC = 0x7f0a0038;

    @IdRes
    public static final int viewLowerC0 = 0x7f0a00ac, viewLowerC1 = 0x7f0a0151;

    @IdRes
    public static final int viewLowerC2 = 0x7f0a01b0;

    @IdRes
    public static final int viewLowerC3 = 0x7f0a0258, viewLowerC4 = 0x7f0a02ba;

    /**
     * D at 0x7f0a0046 is fourteen above C at 0x7f0a0038, the widest step among lower base values.
     */
    @IdRes
    public static final int viewLowerC5 = 0x7f0a0310, viewLowerD = 0x7f0a0046;

    @IdRes
    public static final int viewLowerD0 = 0x7f0a00b0, viewLowerD1 = 0x7f0a015f;

    /**
     * Lower suffix-2 values run from A2 0x7f0a01aa to Z2 0x7f0a01f5, two below upper A2 at
     * 0x7f0a01f7.
     */
    @IdRes
    public static final int viewLowerD2 = 0x7f0a01b1, viewLowerD3 = 0x7f0a0259;

    @IdRes
    public static final int viewLowerD4 = 0x7f0a02bb;

    @IdRes
    public static final int viewLowerD5 = 0x7f0a0312, viewLowerE = 0x7f0a004f;

    /**
     * Lower suffix-0 values run from A0 0x7f0a00a3 to Z0 0x7f0a00f7, one below upper A0 at
     * 0x7f0a00f8.
     */
    @IdRes
    public static final int viewLowerE0 = 0x7f0a00b1, viewLowerE1 = 0x7f0a0161;

    @IdRes
    public static final int viewLowerE2 = 0x7f0a01b2;

    @IdRes
    public static final int viewLowerE3 = 0x7f0a025a, viewLowerE4 = 0x7f0a02bc;

    @IdRes
    public static final int viewLowerE5 = 0x7f0a0314, viewLowerF = 0x7f0a0050;

    @IdRes
    public static final int viewLowerF0 = 0x7f0a00b7;

    /**
     * Lower suffix-1 values run from A1 0x7f0a014f to Z1 0x7f0a017e, one below upper A1 at
     * 0x7f0a017f.
     */
    @IdRes
    public static final int viewLowerF1 = 0x7f0a0162, viewLowerF2 = 0x7f0a01b3;

    @IdRes
    public static final int viewLowerF3 = 0x7f0a025c, viewLowerF4 = 0x7f0a02bd;

    @IdRes
    public static final int viewLowerF5 = 0x7f0a0315, viewLowerG = 0x7f0a0051;

    @IdRes
    public static final int viewLowerG0 = 0x7f0a00b8, viewLowerG1 = 0x7f0a0163;

    @IdRes
    public static final int viewLowerG2 = 0x7f0a01b4;

    /**
     * Lower suffix-3 values run from A3 0x7f0a0256 to Z3 0x7f0a029a, one below upper A3 at
     * 0x7f0a029b.
     */
    @IdRes
    public static final int viewLowerG3 = 0x7f0a025d, viewLowerG4 = 0x7f0a02be;

    @IdRes
    public static final int viewLowerG5 = 0x7f0a0316, viewLowerH = 0x7f0a0052;

    @IdRes
    public static final int viewLowerH0 = 0x7f0a00c5, viewLowerH1 = 0x7f0a0164;

    @IdRes
    public static final int viewLowerH2 = 0x7f0a01b5;

    /**
     * Lower suffix-4 values run from A4 0x7f0a02b7 to Z4 0x7f0a02d5, one below upper A4 at
     * 0x7f0a02d6.
     */
    @IdRes
    public static final int viewLowerH3 = 0x7f0a025f, viewLowerH4 = 0x7f0a02bf;

    @IdRes
    public static final int viewLowerH5 = 0x7f0a031a, viewLowerI = 0x7f0a0057;

    @IdRes
    public static final int viewLowerI0 = 0x7f0a00c8, viewLowerI1 = 0x7f0a0165;

    @IdRes
    public static final int viewLowerI2 = 0x7f0a01b6;

    @IdRes
    public static final int viewLowerI3 = 0x7f0a0260, viewLowerI4 = 0x7f0a02c0;

    /**
     * Suffix-5 values rise from A5 0x7f0a030c to K5 0x7f0a0325, which is the largest literal in
     * the file.
     */
    @IdRes
    public static final int viewLowerI5 = 0x7f0a031b, viewLowerJ = 0x7f0a0058;

    @IdRes
    public static final int viewLowerJ0 = 0x7f0a00d1, viewLowerJ1 = 0x7f0a016b;

    @IdRes
    public static final int viewLowerJ2 = 0x7f0a01b7;

    @IdRes
    public static final int viewLowerJ3 = 0x7f0a0261, viewLowerJ4 = 0x7f0a02c1;

    /**
     * J5 at 0x7f0a0323 stands alone; K5, two above it, is declared together with L.
     */
    @IdRes
    public static final int viewLowerJ5 = 0x7f0a0323;

    @IdRes
    public static final int viewLowerK = 0x7f0a005b, viewLowerK0 = 0x7f0a00d8;

    @IdRes
    public static final int viewLowerK1 = 0x7f0a016c, viewLowerK2 = 0x7f0a01b8;

    /**
     * K3 at 0x7f0a026d is twelve above J3 at 0x7f0a0261; the two lines of this declaration form
     * one statement.
     */
    @IdRes
    public static final int viewLowerK3 = 0x7f0a026d,
            viewLowerK4 = 0x7f0a02c4;

    @IdRes
    public static final int viewLowerK5 = 0x7f0a0325, viewLowerL = 0x7f0a005c;

    @IdRes
    public static final int viewLowerL0 = 0x7f0a00dd, viewLowerL1 = 0x7f0a016d;

    @IdRes
    public static final int viewLowerL2 = 0x7f0a01b9;

    /**
     * L ends at L4 0x7f0a02c6; there is no viewLowerL5, so a reference to it fails to compile.
     */
    @IdRes
    public static final int viewLowerL3 = 0x7f0a026f, viewLowerL4 = 0x7f0a02c6;

    /**
     * From M on, each lower letter is declared in three pairs, base with 0, 1 with 2, 3 with 4, as
     * upper N to Z are.
     */
    @IdRes
    public static final int viewLowerM = 0x7f0a0062, viewLowerM0 = 0x7f0a00de;

    @IdRes
    public static final int viewLowerM1 = 0x7f0a016e, viewLowerM2 = 0x7f0a01bb;

    @IdRes
    public static final int viewLowerM3 = 0x7f0a0277, viewLowerM4 = 0x7f0a02c7;

    /**
     * From N 0x7f0a0069 to Z 0x7f0a0075, lower base values rise by exactly one per letter.
     */
    @IdRes
    public static final int viewLowerN = 0x7f0a0069, viewLowerN0 = 0x7f0a00e3;

    @IdRes
    public static final int viewLowerN1 = 0x7f0a016f, viewLowerN2 = 0x7f0a01bf;

    @IdRes
    public static final int viewLowerN3 = 0x7f0a0283, viewLowerN4 = 0x7f0a02c8;

    @IdRes
    public static final int viewLowerO = 0x7f0a006a, viewLowerO0 = 0x7f0a00e5;

    @IdRes
    public static final int viewLowerO1 = 0x7f0a0170, viewLowerO2 = 0x7f0a01c0;

    @IdRes
    public static final int viewLowerO3 = 0x7f0a0285, viewLowerO4 = 0x7f0a02c9;

    @IdRes
    public static final int viewLowerP = 0x7f0a006b, viewLowerP0 = 0x7f0a00e7;

    @IdRes
    public static final int viewLowerP1 = 0x7f0a0171, viewLowerP2 = 0x7f0a01c1;

    /**
     * P3 at 0x7f0a028e is nine above O3 at 0x7f0a0285; from P3 to T3 0x7f0a0292 the column then
     * rises by one per letter.
     */
    @IdRes
    public static final int viewLowerP3 = 0x7f0a028e, viewLowerP4 = 0x7f0a02ca;

    @IdRes
    public static final int viewLowerQ = 0x7f0a006c, viewLowerQ0 = 0x7f0a00e8;

    @IdRes
    public static final int viewLowerQ1 = 0x7f0a0172, viewLowerQ2 = 0x7f0a01c2;

    @IdRes
    public static final int viewLowerQ3 = 0x7f0a028f, viewLowerQ4 = 0x7f0a02cb;

    @IdRes
    public static final int viewLowerR = 0x7f0a006d, viewLowerR0 = 0x7f0a00e9;

    /**
     * R2 at 0x7f0a01ca is eight above Q2 at 0x7f0a01c2.
     */
    @IdRes
    public static final int viewLowerR1 = 0x7f0a0173, viewLowerR2 = 0x7f0a01ca;

    @IdRes
    public static final int viewLowerR3 = 0x7f0a0290, viewLowerR4 = 0x7f0a02cc;

    @IdRes
    public static final int viewLowerS = 0x7f0a006e, viewLowerS0 = 0x7f0a00ec;

    @IdRes
    public static final int viewLowerS1 = 0x7f0a0174, viewLowerS2 = 0x7f0a01cc;

    @IdRes
    public static final int viewLowerS3 = 0x7f0a0291, viewLowerS4 = 0x7f0a02cd;

    @IdRes
    public static final int viewLowerT = 0x7f0a006f, viewLowerT0 = 0x7f0a00ed;

    /**
     * T2 at 0x7f0a01e2 is 0x16 above S2 at 0x7f0a01cc, the widest step in the lower suffix-2
     * column.
     */
    @IdRes
    public static final int viewLowerT1 = 0x7f0a0175, viewLowerT2 = 0x7f0a01e2;

    /**
     * T4 at 0x7f0a02cf is two above S4 at 0x7f0a02cd; otherwise the lower suffix-4 column rises by
     * one per letter from M4 0x7f0a02c7 to Z4.
     */
    @IdRes
    public static final int viewLowerT3 = 0x7f0a0292,
            viewLowerT4 = 0x7f0a02cf;

    @IdRes
    public static final int viewLowerU = 0x7f0a0070, viewLowerU0 = 0x7f0a00ef;

    /**
     * No literal in this file takes 0x7f0a0176, which lies between T1 0x7f0a0175 and U1
     * 0x7f0a0177.
     */
    @IdRes
    public static final int viewLowerU1 = 0x7f0a0177, viewLowerU2 = 0x7f0a01ef;

    @IdRes
    public static final int viewLowerU3 = 0x7f0a0295, viewLowerU4 = 0x7f0a02d0;

    /**
     * V through Z, like every lower letter from L on, have exactly six fields: the base and
     * suffixes 0 to 4.
     */
    @IdRes
    public static final int viewLowerV = 0x7f0a0071, viewLowerV0 = 0x7f0a00f0;

    @IdRes
    public static final int viewLowerV1 = 0x7f0a0178, viewLowerV2 = 0x7f0a01f0;

    @IdRes
    public static final int viewLowerV3 = 0x7f0a0296, viewLowerV4 = 0x7f0a02d1;

    @IdRes
    public static final int viewLowerW = 0x7f0a0072, viewLowerW0 = 0x7f0a00f2;

    @IdRes
    public static final int viewLowerW1 = 0x7f0a0179, viewLowerW2 = 0x7f0a01f1;

    @IdRes
    public static final int viewLowerW3 = 0x7f0a0297, viewLowerW4 = 0x7f0a02d2;

    @IdRes
    public static final int viewLowerX = 0x7f0a0073, viewLowerX0 = 0x7f0a00f5;

    @IdRes
    public static final int viewLowerX1 = 0x7f0a017a, viewLowerX2 = 0x7f0a01f2;

    @IdRes
    public static final int viewLowerX3 = 0x7f0a0298, viewLowerX4 = 0x7f0a02d3;

    @IdRes
    public static final int viewLowerY = 0x7f0a0074, viewLowerY0 = 0x7f0a00f6;

    @IdRes
    public static final int viewLowerY1 = 0x7f0a017d, viewLowerY2 = 0x7f0a01f4;

    @IdRes
    public static final int viewLowerY3 = 0x7f0a0299, viewLowerY4 = 0x7f0a02d4;

    @IdRes
    public static final int viewLowerZ = 0x7f0a0075, viewLowerZ0 = 0x7f0a00f7;

    @IdRes
    public static final int viewLowerZ1 = 0x7f0a017e, viewLowerZ2 = 0x7f0a01f5;

    /**
     * Z3 0x7f0a029a and Z4 0x7f0a02d5 top the lower columns for their suffixes; upper A3 and A4
     * are one higher, 0x7f0a029b and 0x7f0a02d6.
     */
    @IdRes
    public static final int viewLowerZ3 = 0x7f0a029a, viewLowerZ4 = 0x7f0a02d5;

    // endregion

    // Resources read by name; each equals the generated R constant of the same resource.

    public static final int BACK_SWIPE_LAYOUT = R.id.BACK_SWIPE_LAYOUT;
    public static final int BFL_PREVIEW = R.id.BFL_PREVIEW;
    public static final int BTN_COLOR_PALETTE = R.id.BTN_COLOR_PALETTE;
    public static final int BTN_COLOR_TABLE = R.id.BTN_COLOR_TABLE;
    public static final int COLOR_PICKER_VIEW = R.id.COLOR_PICKER_VIEW;
    public static final int EDIT_TEXT = R.id.EDIT_TEXT;
    /**
     * FIELD_NAME and fieldName further down read different R.id entries; Java names are
     * case-sensitive, so the two are unrelated.
     */
    public static final int FIELD_NAME = R.id.FIELD_NAME;
    public static final int FIELD_VALUE = R.id.FIELD_VALUE;
    public static final int FIELD_VISIBILITY = R.id.FIELD_VISIBILITY;
    /**
     * FRONT_SWIPE_LAYOUT and BACK_SWIPE_LAYOUT are separate from swipeLayoutFront and
     * swipeLayoutBack further down; each reads its own R.id entry.
     */
    public static final int FRONT_SWIPE_LAYOUT = R.id.FRONT_SWIPE_LAYOUT;
    public static final int HOME = R.id.HOME;
    public static final int IV_CHIP_ICON = R.id.IV_CHIP_ICON;
    public static final int PHONE_ICON = R.id.PHONE_ICON;
    public static final int PRIMARY_ACTION = R.id.PRIMARY_ACTION;
    public static final int RV_COLOR_TABLE = R.id.RV_COLOR_TABLE;
    public static final int RV_SHIRTS = R.id.RV_SHIRTS;
    public static final int SECONDARY_ACTION = R.id.SECONDARY_ACTION;
    /**
     * TOOLBAR and toolbar near the end read two different R.id entries, so they hold different
     * ids.
     */
    public static final int TOOLBAR = R.id.TOOLBAR;
    /**
     * From here names continue in character-code order after the upper-case ones; a capital sorts
     * before an underscore, so btnUndo precedes btn_0 and clContainer precedes cl_container.
     */
    public static final int action_delete = R.id.action_delete;
    public static final int action_edit = R.id.action_edit;
    public static final int action_full_photo = R.id.action_full_photo;
    public static final int action_info = R.id.action_info;
    public static final int action_share = R.id.action_share;
    public static final int addCardView = R.id.addCardView;
    public static final int atvFieldValue = R.id.atvFieldValue;
    public static final int bclCardBottom = R.id.bclCardBottom;
    public static final int bclCardTop = R.id.bclCardTop;
    public static final int bottomPanel = R.id.bottomPanel;
    /**
     * The only field read from another R: design_bottom_sheet in the Material library's R, under a
     * field name that differs from the resource name, unlike its neighbours.
     */
    public static final int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
    public static final int btnBack = R.id.btnBack;
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnChange = R.id.btnChange;
    public static final int btnFlip = R.id.btnFlip;
    public static final int btnFlipBottom = R.id.btnFlipBottom;
    public static final int btnFourDigits = R.id.btnFourDigits;
    public static final int btnNotNow = R.id.btnNotNow;
    public static final int btnPinLength = R.id.btnPinLength;
    public static final int btnRateApp = R.id.btnRateApp;
    public static final int btnRestore = R.id.btnRestore;
    public static final int btnRotateLeft = R.id.btnRotateLeft;
    public static final int btnRotateRight = R.id.btnRotateRight;
    public static final int btnSave = R.id.btnSave;
    public static final int btnSixDigits = R.id.btnSixDigits;
    public static final int btnUndo = R.id.btnUndo;
    /**
     * btn_0 to btn_9 are ten separate fields, one per digit; nothing here makes their values
     * consecutive, so reach a digit's field by name rather than by adding to btn_0.
     */
    public static final int btn_0 = R.id.btn_0;
    public static final int btn_1 = R.id.btn_1;
    public static final int btn_2 = R.id.btn_2;
    public static final int btn_3 = R.id.btn_3;
    public static final int btn_4 = R.id.btn_4;
    public static final int btn_5 = R.id.btn_5;
    public static final int btn_6 = R.id.btn_6;
    public static final int btn_7 = R.id.btn_7;
    public static final int btn_8 = R.id.btn_8;
    public static final int btn_9 = R.id.btn_9;
    public static final int btn_backspace = R.id.btn_backspace;
    public static final int btn_delete = R.id.btn_delete;
    public static final int btn_forgot_pin = R.id.btn_forgot_pin;
    public static final int btn_ok = R.id.btn_ok;
    public static final int buttonMain = R.id.buttonMain;
    public static final int captionText = R.id.captionText;
    public static final int cardDescriptionText = R.id.cardDescriptionText;
    public static final int cardTitleText = R.id.cardTitleText;
    public static final int cardViewBack = R.id.cardViewBack;
    public static final int cardViewFront = R.id.cardViewFront;
    public static final int checkView = R.id.checkView;
    public static final int clContainer = R.id.clContainer;
    /**
     * cl_container and clContainer above read separate R.id entries.
     */
    public static final int cl_container = R.id.cl_container;
    public static final int closeButton = R.id.closeButton;
    public static final int color_item_view = R.id.color_item_view;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int container = R.id.container;
    public static final int containerBottomButton = R.id.containerBottomButton;
    public static final int containerCenter = R.id.containerCenter;
    public static final int containerHeader = R.id.containerHeader;
    public static final int containerItem = R.id.containerItem;
    public static final int containerMainButton = R.id.containerMainButton;
    public static final int containerPlaybackButtons = R.id.containerPlaybackButtons;
    public static final int containerPlaybackInfo = R.id.containerPlaybackInfo;
    /**
     * The four right-panel containers are separate fields; use each by name rather than by offset
     * from containerRightPanel1.
     */
    public static final int containerRightPanel1 = R.id.containerRightPanel1;
    public static final int containerRightPanel2 = R.id.containerRightPanel2;
    public static final int containerRightPanel3 = R.id.containerRightPanel3;
    public static final int containerRightPanel4 = R.id.containerRightPanel4;
    public static final int containerSecondaryButton = R.id.containerSecondaryButton;
    public static final int controlsContainer = R.id.controlsContainer;
    public static final int controlsRoot = R.id.controlsRoot;
    public static final int coordinatorLayout = R.id.coordinatorLayout;
    public static final int cropImageView = R.id.cropImageView;
    public static final int descriptionText = R.id.descriptionText;
    public static final int disableView = R.id.disableView;
    public static final int dividerEmergency = R.id.dividerEmergency;
    public static final int dividerFingerprint = R.id.dividerFingerprint;
    public static final int emergencyPinClickableArea = R.id.emergencyPinClickableArea;
    public static final int emptyViewContainer = R.id.emptyViewContainer;
    public static final int empty_list_view_container = R.id.empty_list_view_container;
    public static final int enableFingerprintClickableArea = R.id.enableFingerprintClickableArea;
    public static final int enablePinClickableArea = R.id.enablePinClickableArea;
    public static final int eraseDataClickableArea = R.id.eraseDataClickableArea;
    public static final int erase_data_clickable_area = R.id.erase_data_clickable_area;
    public static final int etNewPassword = R.id.etNewPassword;
    public static final int etOldPassword = R.id.etOldPassword;
    public static final int etPassword = R.id.etPassword;
    public static final int etRepeatNewPassword = R.id.etRepeatNewPassword;
    public static final int et_field_name = R.id.et_field_name;
    public static final int fab = R.id.fab;
    public static final int faceDownLockClickableArea = R.id.faceDownLockClickableArea;
    /**
     * face_down_lock_clickable_area and faceDownLockClickableArea are separate R.id entries, as
     * are erase_data_clickable_area and eraseDataClickableArea above.
     */
    public static final int face_down_lock_clickable_area = R.id.face_down_lock_clickable_area;
    public static final int fieldName = R.id.fieldName;
    public static final int fieldTypeIcon = R.id.fieldTypeIcon;
    public static final int fieldValue = R.id.fieldValue;
    public static final int fl_send_email = R.id.fl_send_email;
    public static final int flipLayout = R.id.flipLayout;
    public static final int fragmentContainer = R.id.fragmentContainer;
    /**
     * fragment_container and fragmentContainer above are separate resources, not aliases.
     */
    public static final int fragment_container = R.id.fragment_container;
    public static final int groupRate = R.id.groupRate;
    public static final int groupThanks = R.id.groupThanks;
    public static final int guideFrom = R.id.guideFrom;
    public static final int guideTo = R.id.guideTo;
    public static final int iconForward = R.id.iconForward;
    public static final int iconNext = R.id.iconNext;
    public static final int iconPlay = R.id.iconPlay;
    public static final int iconPrevious = R.id.iconPrevious;
    public static final int iconStop = R.id.iconStop;
    public static final int image = R.id.image;
    public static final int imagePreview = R.id.imagePreview;
    public static final int ivBackArrow = R.id.ivBackArrow;
    public static final int ivCheck = R.id.ivCheck;
    public static final int ivFaceDownLockArrow = R.id.ivFaceDownLockArrow;
    public static final int ivFlowBottom = R.id.ivFlowBottom;
    public static final int ivFlowLeft = R.id.ivFlowLeft;
    public static final int ivFlowRight = R.id.ivFlowRight;
    public static final int ivFlowTop = R.id.ivFlowTop;
    public static final int ivFolderIcon = R.id.ivFolderIcon;
    public static final int ivIcon = R.id.ivIcon;
    public static final int ivMore = R.id.ivMore;
    public static final int ivMoreButton = R.id.ivMoreButton;
    public static final int ivPaymentSystemLogo = R.id.ivPaymentSystemLogo;
    public static final int ivPhoto = R.id.ivPhoto;
    public static final int ivPhotoPlaceholder = R.id.ivPhotoPlaceholder;
    public static final int ivState = R.id.ivState;
    public static final int ivThanks = R.id.ivThanks;
    public static final int ivVideoIcon = R.id.ivVideoIcon;
    /**
     * iv_check and ivCheck above read different R.id entries.
     */
    public static final int iv_check = R.id.iv_check;
    public static final int iv_check_wifi_and_cellular = R.id.iv_check_wifi_and_cellular;
    public static final int iv_check_wifi_only = R.id.iv_check_wifi_only;
    public static final int iv_copy_password = R.id.iv_copy_password;
    public static final int iv_field_visibility = R.id.iv_field_visibility;
    public static final int iv_fingerprint = R.id.iv_fingerprint;
    public static final int iv_password_visibility = R.id.iv_password_visibility;
    public static final int iv_phone = R.id.iv_phone;
    /**
     * iv_photo and iv_photo_placeholder are separate from ivPhoto and ivPhotoPlaceholder above;
     * each name is its own resource.
     */
    public static final int iv_photo = R.id.iv_photo;
    public static final int iv_photo_placeholder = R.id.iv_photo_placeholder;
    public static final int iv_play_icon = R.id.iv_play_icon;
    public static final int iv_play_pause = R.id.iv_play_pause;
    public static final int labelEnd = R.id.labelEnd;
    public static final int labelStart = R.id.labelStart;
    public static final int ll_allow_cellular = R.id.ll_allow_cellular;
    public static final int ll_wifi_only = R.id.ll_wifi_only;
    public static final int loading_action = R.id.loading_action;
    public static final int loading_container = R.id.loading_container;
    public static final int loading_icon = R.id.loading_icon;
    public static final int loading_message = R.id.loading_message;
    public static final int loading_progress = R.id.loading_progress;
    public static final int mediaCard = R.id.mediaCard;
    public static final int menuActionItem = R.id.menuActionItem;
    public static final int menuButton = R.id.menuButton;
    public static final int menu_delete = R.id.menu_delete;
    public static final int menu_move = R.id.menu_move;
    public static final int menu_properties = R.id.menu_properties;
    public static final int menu_rename = R.id.menu_rename;
    public static final int menu_share = R.id.menu_share;
    public static final int navSwitch = R.id.navSwitch;
    public static final int nestedScrollView = R.id.nestedScrollView;
    public static final int passwordFormScrollView = R.id.passwordFormScrollView;
    public static final int pbInitialization = R.id.pbInitialization;
    public static final int pb_reset_pin = R.id.pb_reset_pin;
    public static final int photo = R.id.photo;
    public static final int photos_list = R.id.photos_list;
    public static final int photos_toolbar = R.id.photos_toolbar;
    public static final int pinClickableArea = R.id.pinClickableArea;
    public static final int pinInputView = R.id.pinInputView;
    public static final int pinPadContainer = R.id.pinPadContainer;
    /**
     * pin_input_view and pinInputView above read separate R.id entries.
     */
    public static final int pin_input_view = R.id.pin_input_view;
    public static final int playButton = R.id.playButton;
    public static final int playbackPanel = R.id.playbackPanel;
    public static final int playerSubtitleText = R.id.playerSubtitleText;
    public static final int playerTitleText = R.id.playerTitleText;
    public static final int player_view = R.id.player_view;
    public static final int progressBar = R.id.progressBar;
    public static final int ratingBar = R.id.ratingBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rvProperties = R.id.rvProperties;
    public static final int rv_apps = R.id.rv_apps;
    public static final int rv_timeout_lock = R.id.rv_timeout_lock;
    public static final int scrollView = R.id.scrollView;
    public static final int seekbar = R.id.seekbar;
    public static final int separatorEnd = R.id.separatorEnd;
    public static final int separatorMiddle = R.id.separatorMiddle;
    public static final int separatorStart = R.id.separatorStart;
    public static final int shirt_item_view = R.id.shirt_item_view;
    public static final int stateContainer = R.id.stateContainer;
    public static final int statusText = R.id.statusText;
    public static final int swEnableFingerprint = R.id.swEnableFingerprint;
    public static final int swPinCode = R.id.swPinCode;
    public static final int sw_enable_timeout_lock = R.id.sw_enable_timeout_lock;
    public static final int sw_erase_data = R.id.sw_erase_data;
    public static final int sw_face_down_lock = R.id.sw_face_down_lock;
    public static final int swipeLayoutBack = R.id.swipeLayoutBack;
    public static final int swipeLayoutFront = R.id.swipeLayoutFront;
    public static final int switchTest = R.id.switchTest;
    public static final int switchToggle = R.id.switchToggle;
    public static final int textTitle = R.id.textTitle;
    public static final int thumbnail = R.id.thumbnail;
    public static final int thumbnailContainer = R.id.thumbnailContainer;
    public static final int timeText = R.id.timeText;
    public static final int timeout_lock_clickable_area = R.id.timeout_lock_clickable_area;
    public static final int titleShadow = R.id.titleShadow;
    public static final int titleText = R.id.titleText;
    /**
     * Different from TOOLBAR at the top; both exist as separate resources.
     */
    public static final int toolbar = R.id.toolbar;
    public static final int tsTitle = R.id.tsTitle;
    public static final int tvAboutSecurity = R.id.tvAboutSecurity;
    public static final int tvAdd = R.id.tvAdd;
    /**
     * Peer fields come in Id and Subsystem pairs, here tvAdditionalPeersId with
     * tvAdditionalPeersSubsystem; each member reads its own R.id entry.
     */
    public static final int tvAdditionalPeersId = R.id.tvAdditionalPeersId;
    public static final int tvAdditionalPeersSubsystem = R.id.tvAdditionalPeersSubsystem;
    public static final int tvAppName = R.id.tvAppName;
    public static final int tvAutofill = R.id.tvAutofill;
    public static final int tvBluetoothPeersId = R.id.tvBluetoothPeersId;
    public static final int tvBluetoothPeersSubsystem = R.id.tvBluetoothPeersSubsystem;
    public static final int tvCardBankName = R.id.tvCardBankName;
    public static final int tvCardHolderName = R.id.tvCardHolderName;
    public static final int tvCardName = R.id.tvCardName;
    public static final int tvCardNumber = R.id.tvCardNumber;
    public static final int tvChangePin = R.id.tvChangePin;
    public static final int tvChildrenCount = R.id.tvChildrenCount;
    public static final int tvCompanyName = R.id.tvCompanyName;
    public static final int tvConnectedPeersId = R.id.tvConnectedPeersId;
    public static final int tvConnectedPeersSubsystem = R.id.tvConnectedPeersSubsystem;
    public static final int tvContactUs = R.id.tvContactUs;
    public static final int tvCurrency = R.id.tvCurrency;
    public static final int tvCurrentDeviceInfo = R.id.tvCurrentDeviceInfo;
    public static final int tvCvv = R.id.tvCvv;
    public static final int tvEmergencyPin = R.id.tvEmergencyPin;
    public static final int tvEmergencyPinState = R.id.tvEmergencyPinState;
    public static final int tvEmpty = R.id.tvEmpty;
    public static final int tvEraseData = R.id.tvEraseData;
    public static final int tvEraseDataState = R.id.tvEraseDataState;
    public static final int tvExpirationDate = R.id.tvExpirationDate;
    public static final int tvExpirationDateTitle = R.id.tvExpirationDateTitle;
    public static final int tvExpirationMessage = R.id.tvExpirationMessage;
    public static final int tvFaceDownLock = R.id.tvFaceDownLock;
    public static final int tvFaceDownLockDescription = R.id.tvFaceDownLockDescription;
    public static final int tvFaceDownLockState = R.id.tvFaceDownLockState;
    public static final int tvFieldName = R.id.tvFieldName;
    public static final int tvFolder = R.id.tvFolder;
    public static final int tvFolderFilesCount = R.id.tvFolderFilesCount;
    public static final int tvFooterHeader1 = R.id.tvFooterHeader1;
    public static final int tvFooterHeader2 = R.id.tvFooterHeader2;
    public static final int tvFooterSubtitle = R.id.tvFooterSubtitle;
    public static final int tvFooterTitle = R.id.tvFooterTitle;
    public static final int tvMasterPassword = R.id.tvMasterPassword;
    public static final int tvMessage = R.id.tvMessage;
    public static final int tvName = R.id.tvName;
    public static final int tvNewPasswordError = R.id.tvNewPasswordError;
    public static final int tvNewPasswordHint = R.id.tvNewPasswordHint;
    public static final int tvOldPasswordError = R.id.tvOldPasswordError;
    public static final int tvOldPasswordHint = R.id.tvOldPasswordHint;
    public static final int tvOrder = R.id.tvOrder;
    public static final int tvPeerInfoTitle = R.id.tvPeerInfoTitle;
    public static final int tvPeerStatusId = R.id.tvPeerStatusId;
    public static final int tvPeerStatusSubsystem = R.id.tvPeerStatusSubsystem;
    public static final int tvPin = R.id.tvPin;
    public static final int tvPinState = R.id.tvPinState;
    public static final int tvPrivacyPolicy = R.id.tvPrivacyPolicy;
    public static final int tvRepeatNewPasswordError = R.id.tvRepeatNewPasswordError;
    public static final int tvServerNameId = R.id.tvServerNameId;
    public static final int tvState = R.id.tvState;
    public static final int tvText = R.id.tvText;
    public static final int tvThisAppPeersSubsystem = R.id.tvThisAppPeersSubsystem;
    public static final int tvThisPeerConnection = R.id.tvThisPeerConnection;
    public static final int tvThisPeerInfoSubsystem = R.id.tvThisPeerInfoSubsystem;
    public static final int tvTimeoutLock = R.id.tvTimeoutLock;
    public static final int tvTitle = R.id.tvTitle;
    public static final int tvUserAgreement = R.id.tvUserAgreement;
    public static final int tvValue = R.id.tvValue;
    public static final int tvVersion = R.id.tvVersion;
    /**
     * tv_face_down_lock_description and tvFaceDownLockDescription are separate resources, as are
     * tv_field_name and tvFieldName.
     */
    public static final int tv_face_down_lock_description = R.id.tv_face_down_lock_description;
    public static final int tv_failed_attempts_count = R.id.tv_failed_attempts_count;
    public static final int tv_field_name = R.id.tv_field_name;
    public static final int tv_field_value = R.id.tv_field_value;
    public static final int tv_fingerprint_error = R.id.tv_fingerprint_error;
    public static final int tv_password = R.id.tv_password;
    public static final int tv_setting_description = R.id.tv_setting_description;
    public static final int tv_timeout_lock_delay = R.id.tv_timeout_lock_delay;
    /**
     * Last field: the snake_case tv_ names sort after every camelCase tv name, because an
     * underscore follows the capital letters in character order.
     */
    public static final int tv_title_switcher = R.id.tv_title_switcher;
}
