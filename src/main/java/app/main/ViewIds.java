package app.main;

import androidx.annotation.IdRes;

/**
 * View IDs as compile-time constants; callers inline them, so a changed value takes effect only
 * after they are recompiled.
 */
public final class ViewIds {

    // region upper

    @IdRes
    public static final int viewUpperA = 0x7f0a0076,
            viewUpperA0 = 0x7f0a00f8, viewUpperA1 = 0x7f0a017f, viewUpperA2 = 0x7f0a01f7,
            viewUpperA3 = 0x7f0a029b, viewUpperA4 = 0x7f0a02d6;

    /**
     * Each letter holds a base ID plus numbered variants whose values are not consecutive, e.g.
     * viewUpperB is 0x7f0a0077 but viewUpperB0 is 0x7f0a00f9, so no ID can be derived from another
     * by offset.
     */
    @IdRes
    public static final int viewUpperB = 0x7f0a0077,
            viewUpperB0 = 0x7f0a00f9, viewUpperB1 = 0x7f0a0181, viewUpperB2 = 0x7f0a01f8,
            viewUpperB3 = 0x7f0a029d, viewUpperB4 = 0x7f0a02d7;

    @IdRes
    public static final int viewUpperC = 0x7f0a0078,
            viewUpperC0 = 0x7f0a00fe, viewUpperC1 = 0x7f0a0182, viewUpperC2 = 0x7f0a01fb,
            viewUpperC3 = 0x7f0a029e, viewUpperC4 = 0x7f0a02d8;

    @IdRes
    public static final int viewUpperD = 0x7f0a0079,
            viewUpperD0 = 0x7f0a00ff, viewUpperD1 = 0x7f0a0183, viewUpperD2 = 0x7f0a01fe,
            viewUpperD3 = 0x7f0a029f, viewUpperD4 = 0x7f0a02d9;

    @IdRes
    public static final int viewUpperE = 0x7f0a007a,
            viewUpperE0 = 0x7f0a0100, viewUpperE1 = 0x7f0a0185, viewUpperE2 = 0x7f0a0201;

    /**
     * One letter group may span several declarations; where a value sits inside a declaration
     * carries no meaning.
     */
    @IdRes
    public static final int viewUpperE3 = 0x7f0a02a0,
            viewUpperE4 = 0x7f0a02da, viewUpperF = 0x7f0a007b, viewUpperF0 = 0x7f0a0101;

    @IdRes
    public static final int viewUpperF1 = 0x7f0a0186, viewUpperF2 = 0x7f0a0202;

    /**
     * Base IDs are not contiguous either: viewUpperF is 0x7f0a007b and viewUpperG is 0x7f0a007d.
     */
    @IdRes
    public static final int viewUpperF3 = 0x7f0a02a1, viewUpperF4 = 0x7f0a02db,
            viewUpperG = 0x7f0a007d;

    @IdRes
    public static final int viewUpperG0 = 0x7f0a0102, viewUpperG1 = 0x7f0a0187;

    @IdRes
    public static final int viewUpperG2 = 0x7f0a0203, viewUpperG3 = 0x7f0a02a3,
            viewUpperG4 = 0x7f0a02dc;

    @IdRes
    public static final int viewUpperH = 0x7f0a007e, viewUpperH0 = 0x7f0a0103;

    @IdRes
    public static final int viewUpperH1 = 0x7f0a0188, viewUpperH2 = 0x7f0a0204;

    @IdRes
    public static final int viewUpperH3 = 0x7f0a02a4, viewUpperH4 = 0x7f0a02dd;

    @IdRes
    public static final int viewUpperI = 0x7f0a007f, viewUpperI0 = 0x7f0a0104;

    @IdRes
    public static final int viewUpperI1 = 0x7f0a0189, viewUpperI2 = 0x7f0a0205,
            viewUpperI3 = 0x7f0a02a5;

    @IdRes
    public static final int viewUpperI4 = 0x7f0a02de;

    @IdRes
    public static final int viewUpperJ = 0x7f0a0080, viewUpperJ0 = 0x7f0a0105;

    @IdRes
    public static final int viewUpperJ1 = 0x7f0a018a, viewUpperJ2 = 0x7f0a0207,
            viewUpperJ3 = 0x7f0a02a6;

    @IdRes
    public static final int viewUpperJ4 = 0x7f0a02e6, viewUpperK = 0x7f0a0081;

    @IdRes
    public static final int viewUpperK0 = 0x7f0a0106, viewUpperK1 = 0x7f0a018b;

    @IdRes
    public static final int viewUpperK2 = 0x7f0a020a, viewUpperK3 = 0x7f0a02a7;

    @IdRes
    public static final int viewUpperK4 = 0x7f0a02e7, viewUpperL = 0x7f0a0082;

    @IdRes
    public static final int viewUpperL0 = 0x7f0a0107, viewUpperL1 = 0x7f0a018c;

    @IdRes
    public static final int viewUpperL2 = 0x7f0a020c, viewUpperL3 = 0x7f0a02a8;

    @IdRes
    public static final int viewUpperL4 = 0x7f0a02eb, viewUpperM = 0x7f0a0083;

    @IdRes
    public static final int viewUpperM0 = 0x7f0a0108, viewUpperM1 = 0x7f0a018d;

    @IdRes
    public static final int viewUpperM2 = 0x7f0a0210, viewUpperM3 = 0x7f0a02a9;

    @IdRes
    public static final int viewUpperM4 = 0x7f0a02ec;

    @IdRes
    public static final int viewUpperN = 0x7f0a0084, viewUpperN0 = 0x7f0a0109;

    @IdRes
    public static final int viewUpperN1 = 0x7f0a018f, viewUpperN2 = 0x7f0a0211;

    @IdRes
    public static final int viewUpperN3 = 0x7f0a02aa, viewUpperN4 = 0x7f0a02ed;

    @IdRes
    public static final int viewUpperO = 0x7f0a0085, viewUpperO0 = 0x7f0a0125;

    @IdRes
    public static final int viewUpperO1 = 0x7f0a0190, viewUpperO2 = 0x7f0a0212;

    @IdRes
    public static final int viewUpperO3 = 0x7f0a02ab, viewUpperO4 = 0x7f0a02ee;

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

    @IdRes
    public static final int viewUpperU = 0x7f0a008e, viewUpperU0 = 0x7f0a0140;

    @IdRes
    public static final int viewUpperU1 = 0x7f0a0199, viewUpperU2 = 0x7f0a022e;

    @IdRes
    public static final int viewUpperU3 = 0x7f0a02b1, viewUpperU4 = 0x7f0a02fe;

    @IdRes
    public static final int viewUpperV = 0x7f0a0090, viewUpperV0 = 0x7f0a0145;

    @IdRes
    public static final int viewUpperV1 = 0x7f0a019b, viewUpperV2 = 0x7f0a0234;

    @IdRes
    public static final int viewUpperV3 = 0x7f0a02b2, viewUpperV4 = 0x7f0a02ff;

    @IdRes
    public static final int viewUpperW = 0x7f0a0095, viewUpperW0 = 0x7f0a0147;

    @IdRes
    public static final int viewUpperW1 = 0x7f0a019c, viewUpperW2 = 0x7f0a024c;

    @IdRes
    public static final int viewUpperW3 = 0x7f0a02b3, viewUpperW4 = 0x7f0a0302;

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

    @IdRes
    public static final int viewUpperZ = 0x7f0a00a1, viewUpperZ0 = 0x7f0a014e;

    @IdRes
    public static final int viewUpperZ1 = 0x7f0a01a9, viewUpperZ2 = 0x7f0a0255;

    @IdRes
    public static final int viewUpperZ3 = 0x7f0a02b6, viewUpperZ4 = 0x7f0a0307;

    // endregion

    // region lower

    @IdRes
    public static final int viewLowerA = 0x7f0a002b, viewLowerA0 = 0x7f0a00a3;

    /**
     * Lower groups A to K end at suffix 5 while L to Z end at 4, so no fixed group size can be
     * assumed.
     */
    @IdRes
    public static final int viewLowerA1 = 0x7f0a014f, viewLowerA2 = 0x7f0a01aa;

    @IdRes
    public static final int viewLowerA3 = 0x7f0a0256, viewLowerA4 = 0x7f0a02b7;

    @IdRes
    public static final int viewLowerA5 = 0x7f0a030c;

    @IdRes
    public static final int viewLowerB = 0x7f0a0036, viewLowerB0 = 0x7f0a00a4;

    @IdRes
    public static final int viewLowerB1 = 0x7f0a0150, viewLowerB2 = 0x7f0a01af;

    @IdRes
    public static final int viewLowerB3 = 0x7f0a0257,
            viewLowerB4 = 0x7f0a02b8;

    @IdRes
    public static final int viewLowerB5 = 0x7f0a030d, viewLowerC = 0x7f0a0038;

    @IdRes
    public static final int viewLowerC0 = 0x7f0a00ac, viewLowerC1 = 0x7f0a0151;

    @IdRes
    public static final int viewLowerC2 = 0x7f0a01b0;

    @IdRes
    public static final int viewLowerC3 = 0x7f0a0258, viewLowerC4 = 0x7f0a02ba;

    @IdRes
    public static final int viewLowerC5 = 0x7f0a0310, viewLowerD = 0x7f0a0046;

    @IdRes
    public static final int viewLowerD0 = 0x7f0a00b0, viewLowerD1 = 0x7f0a015f;

    @IdRes
    public static final int viewLowerD2 = 0x7f0a01b1, viewLowerD3 = 0x7f0a0259;

    @IdRes
    public static final int viewLowerD4 = 0x7f0a02bb;

    @IdRes
    public static final int viewLowerD5 = 0x7f0a0312, viewLowerE = 0x7f0a004f;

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

    @IdRes
    public static final int viewLowerG3 = 0x7f0a025d, viewLowerG4 = 0x7f0a02be;

    @IdRes
    public static final int viewLowerG5 = 0x7f0a0316, viewLowerH = 0x7f0a0052;

    @IdRes
    public static final int viewLowerH0 = 0x7f0a00c5, viewLowerH1 = 0x7f0a0164;

    @IdRes
    public static final int viewLowerH2 = 0x7f0a01b5;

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

    @IdRes
    public static final int viewLowerI5 = 0x7f0a031b, viewLowerJ = 0x7f0a0058;

    @IdRes
    public static final int viewLowerJ0 = 0x7f0a00d1, viewLowerJ1 = 0x7f0a016b;

    @IdRes
    public static final int viewLowerJ2 = 0x7f0a01b7;

    @IdRes
    public static final int viewLowerJ3 = 0x7f0a0261, viewLowerJ4 = 0x7f0a02c1;

    @IdRes
    public static final int viewLowerJ5 = 0x7f0a0323;

    @IdRes
    public static final int viewLowerK = 0x7f0a005b, viewLowerK0 = 0x7f0a00d8;

    @IdRes
    public static final int viewLowerK1 = 0x7f0a016c, viewLowerK2 = 0x7f0a01b8;

    @IdRes
    public static final int viewLowerK3 = 0x7f0a026d,
            viewLowerK4 = 0x7f0a02c4;

    @IdRes
    public static final int viewLowerK5 = 0x7f0a0325, viewLowerL = 0x7f0a005c;

    @IdRes
    public static final int viewLowerL0 = 0x7f0a00dd, viewLowerL1 = 0x7f0a016d;

    @IdRes
    public static final int viewLowerL2 = 0x7f0a01b9;

    @IdRes
    public static final int viewLowerL3 = 0x7f0a026f, viewLowerL4 = 0x7f0a02c6;

    @IdRes
    public static final int viewLowerM = 0x7f0a0062, viewLowerM0 = 0x7f0a00de;

    @IdRes
    public static final int viewLowerM1 = 0x7f0a016e, viewLowerM2 = 0x7f0a01bb;

    @IdRes
    public static final int viewLowerM3 = 0x7f0a0277, viewLowerM4 = 0x7f0a02c7;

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

    @IdRes
    public static final int viewLowerT1 = 0x7f0a0175, viewLowerT2 = 0x7f0a01e2;

    @IdRes
    public static final int viewLowerT3 = 0x7f0a0292,
            viewLowerT4 = 0x7f0a02cf;

    @IdRes
    public static final int viewLowerU = 0x7f0a0070, viewLowerU0 = 0x7f0a00ef;

    @IdRes
    public static final int viewLowerU1 = 0x7f0a0177, viewLowerU2 = 0x7f0a01ef;

    @IdRes
    public static final int viewLowerU3 = 0x7f0a0295, viewLowerU4 = 0x7f0a02d0;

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

    @IdRes
    public static final int viewLowerZ3 = 0x7f0a029a, viewLowerZ4 = 0x7f0a02d5;

    // endregion

}
