/*
 * Defines a holder of fixed integer tables: a long list of int constants, then int arrays, with no
 * methods and no state of its own beyond these static fields. The int constants hold values from 0
 * to 66, and many share a value, so they form several separately numbered runs rather than one set
 * of unique numbers. Each array lists its values in strictly ascending order, with the ones below
 * 2130968577 first. Many arrays repeat values, or whole stretches of values, found in other
 * arrays. Other code reads the fields directly, and nothing here depends on call order.
 */
package app.resources;

/**
 * Marked final, so it cannot be subclassed. Every member is static, so code reads
 * ResourceIds.RES_... or ResourceIds.STYLEABLE_... without creating an instance, and an instance
 * would hold nothing of its own.
 */
public final class ResourceIds {
    /**
     * Each int field is a compile-time constant, so javac copies its value into every class that
     * reads it. Editing a number here changes nothing in callers that are already compiled until
     * they are rebuilt. Reading one of these fields also does not by itself run this class's
     * initialization.
     */
    public static final int RES_A3 = 6;
    public static final int RES_A4 = 1;
    /**
     * RES_A5 = 33 and RES_B5 = 34 carry on the lowercase ...5 count declared further down, which
     * ends at RES_z5 = 32. Fields are listed mostly by name, so a field's place in this listing
     * says nothing about its value.
     */
    public static final int RES_A5 = 33;
    /**
     * The uppercase ...6 constants add one per letter from RES_A6 = 3 to RES_W6 = 25, so RES_J6 is
     * 3 + 9 = 12. RES_Y6 and RES_Z6 start over at 0 and 1 instead of continuing the count.
     */
    public static final int RES_A6 = 3;
    /**
     * The uppercase ...7 constants run from 12 at RES_A7 to 37 at RES_Z7, one step per letter, and
     * the lowercase ...8 constants carry on at 38 with RES_a8; for example, RES_J7 = 12 + 9 = 21.
     * The run breaks once: RES_s8 is 56 and RES_t8 is 59, and no int constant in the class holds
     * 57 or 58.
     */
    public static final int RES_A7 = 12;
    /**
     * RES_A8 holds 66, the highest value among the int constants, one above RES_z8 = 65, the last
     * lowercase ...8 field.
     */
    public static final int RES_A8 = 66;
    public static final int RES_B0 = 3;
    /**
     * RES_B1, RES_C8, RES_D0, RES_D2 and RES_E are all 0, as are several others. Code holding the
     * value 0 therefore cannot tell which of them it came from, and two of them used as case
     * labels in one switch fail to compile as duplicate labels.
     */
    public static final int RES_B1 = 0;
    public static final int RES_B3 = 7;
    public static final int RES_B4 = 2;
    public static final int RES_B5 = 34;
    public static final int RES_B6 = 4;
    public static final int RES_B7 = 13;
    public static final int RES_C1 = 1;
    public static final int RES_C3 = 8;
    public static final int RES_C4 = 3;
    public static final int RES_C6 = 5;
    public static final int RES_C7 = 14;
    public static final int RES_C8 = 0;
    /**
     * RES_D0 starts a count that rises one per letter to RES_Z0 = 22 and continues into the
     * lowercase ...1 fields at RES_a1 = 23, so RES_H0 is 4 and RES_o1 is 37. That count leaves out
     * 38: RES_p1 holds 39, and the count ends at RES_r1 = 41.
     */
    public static final int RES_D0 = 0;
    public static final int RES_D1 = 2;
    public static final int RES_D2 = 0;
    /**
     * RES_A3 through RES_D3 count 6, 7, 8 and 9. RES_F3 starts a separate count at 0 that reaches
     * 7 at RES_M3, seven letters later. Fields from the two counts can therefore share a value:
     * RES_A3 and RES_L3 both hold 6.
     */
    public static final int RES_D3 = 9;
    public static final int RES_D4 = 4;
    public static final int RES_D6 = 6;
    public static final int RES_D7 = 15;
    public static final int RES_D8 = 1;
    /**
     * Single uppercase letters give two counts: RES_E = 0 up to RES_P = 11, then RES_R = 1 up to
     * RES_Y = 8. RES_R is not 12 even though it follows RES_P by name, and RES_F, RES_R and the
     * lowercase RES_m all hold 1.
     */
    public static final int RES_E = 0;
    public static final int RES_E0 = 1;
    public static final int RES_E2 = 1;
    public static final int RES_E6 = 7;
    public static final int RES_E7 = 16;
    public static final int RES_E8 = 2;
    public static final int RES_F = 1;
    public static final int RES_F0 = 2;
    /**
     * RES_F1 and RES_G1 give 0 and 1, and RES_I1 to RES_K1 start again at 0 and end at 2. These
     * repeat the values of RES_B1 = 0, RES_C1 = 1 and RES_D1 = 2 rather than continuing from them.
     */
    public static final int RES_F1 = 0;
    public static final int RES_F3 = 0;
    /**
     * Uppercase ...4 fields hold three counts: RES_A4 to RES_D4 give 1 to 4, RES_F4 to RES_S4 give
     * 0 to 13, and RES_V4 to RES_Z4 give 0 to 4. As a result, RES_D4, RES_J4 and RES_Z4 all equal
     * 4.
     */
    public static final int RES_F4 = 0;
    public static final int RES_F6 = 8;
    public static final int RES_F7 = 17;
    public static final int RES_G = 2;
    public static final int RES_G0 = 3;
    public static final int RES_G1 = 1;
    public static final int RES_G3 = 1;
    public static final int RES_G4 = 1;
    public static final int RES_G6 = 9;
    public static final int RES_G7 = 18;
    public static final int RES_H = 3;
    public static final int RES_H0 = 4;
    public static final int RES_H3 = 2;
    public static final int RES_H4 = 2;
    public static final int RES_H6 = 10;
    public static final int RES_H7 = 19;
    public static final int RES_I = 4;
    public static final int RES_I0 = 5;
    public static final int RES_I1 = 0;
    public static final int RES_I3 = 3;
    public static final int RES_I4 = 3;
    public static final int RES_I5 = 0;
    public static final int RES_I6 = 11;
    public static final int RES_I7 = 20;
    public static final int RES_J = 5;
    public static final int RES_J0 = 6;
    public static final int RES_J1 = 1;
    /**
     * Uppercase ...2 fields restart at 0 three times: RES_D2 and RES_E2 give 0 and 1, RES_J2 to
     * RES_L2 give 0 to 2, and RES_N2 to RES_Z2 give 0 to 12. RES_T2 is 6 because T is six letters
     * after N.
     */
    public static final int RES_J2 = 0;
    public static final int RES_J3 = 4;
    public static final int RES_J4 = 4;
    public static final int RES_J6 = 12;
    public static final int RES_J7 = 21;
    public static final int RES_K = 6;
    public static final int RES_K0 = 7;
    public static final int RES_K1 = 2;
    public static final int RES_K2 = 1;
    public static final int RES_K3 = 5;
    public static final int RES_K4 = 5;
    public static final int RES_K6 = 13;
    public static final int RES_K7 = 22;
    public static final int RES_L = 7;
    public static final int RES_L0 = 8;
    public static final int RES_L2 = 2;
    public static final int RES_L3 = 6;
    public static final int RES_L4 = 6;
    public static final int RES_L6 = 14;
    public static final int RES_L7 = 23;
    public static final int RES_M = 8;
    public static final int RES_M0 = 9;
    public static final int RES_M3 = 7;
    public static final int RES_M4 = 7;
    public static final int RES_M6 = 15;
    public static final int RES_M7 = 24;
    public static final int RES_N = 9;
    public static final int RES_N0 = 10;
    public static final int RES_N2 = 0;
    /**
     * RES_N3 = 11 and RES_O3 = 12 jump past 8 to 10 instead of following RES_M3 = 7. The lowercase
     * RES_a3 continues that count at 13, and no ...3 field holds 10.
     */
    public static final int RES_N3 = 11;
    public static final int RES_N4 = 8;
    public static final int RES_N5 = 0;
    public static final int RES_N6 = 16;
    public static final int RES_N7 = 25;
    public static final int RES_O = 10;
    public static final int RES_O0 = 11;
    public static final int RES_O2 = 1;
    public static final int RES_O3 = 12;
    public static final int RES_O4 = 9;
    public static final int RES_O6 = 17;
    public static final int RES_O7 = 26;
    public static final int RES_P = 11;
    public static final int RES_P0 = 12;
    public static final int RES_P2 = 2;
    public static final int RES_P4 = 10;
    public static final int RES_P5 = 0;
    public static final int RES_P6 = 18;
    public static final int RES_P7 = 27;
    public static final int RES_Q0 = 13;
    public static final int RES_Q2 = 3;
    public static final int RES_Q4 = 11;
    /**
     * RES_Q3 is declared after RES_Q4 yet starts the count 0, 1, 2 that runs through RES_S3. Every
     * initializer is a literal, so the order of declarations never changes a value. RES_V3 and
     * RES_W3, then RES_Y3 and RES_Z3, each restart at 0 and 1.
     */
    public static final int RES_Q3 = 0;
    public static final int RES_Q6 = 19;
    public static final int RES_Q7 = 28;
    public static final int RES_R = 1;
    public static final int RES_R0 = 14;
    public static final int RES_R2 = 4;
    public static final int RES_R3 = 1;
    public static final int RES_R4 = 12;
    public static final int RES_R6 = 20;
    public static final int RES_R7 = 29;
    public static final int RES_S = 2;
    public static final int RES_S0 = 15;
    public static final int RES_S2 = 5;
    public static final int RES_S3 = 2;
    public static final int RES_S4 = 13;
    public static final int RES_S5 = 0;
    public static final int RES_S6 = 21;
    public static final int RES_S7 = 30;
    public static final int RES_T = 3;
    public static final int RES_T0 = 16;
    public static final int RES_T2 = 6;
    /**
     * RES_S5 is 0, and RES_T5 to RES_Z5 give 1 to 7; RES_I5, RES_N5 and RES_P5 also hold 0. These
     * overlap the lowercase ...5 count, where RES_a5 is 5, the same value as RES_X5.
     */
    public static final int RES_T5 = 1;
    public static final int RES_T6 = 22;
    public static final int RES_T7 = 31;
    public static final int RES_U = 4;
    public static final int RES_U0 = 17;
    public static final int RES_U2 = 7;
    public static final int RES_U5 = 2;
    public static final int RES_U6 = 23;
    public static final int RES_U7 = 32;
    public static final int RES_V = 5;
    public static final int RES_V0 = 18;
    public static final int RES_V2 = 8;
    public static final int RES_V3 = 0;
    public static final int RES_V4 = 0;
    public static final int RES_V5 = 3;
    public static final int RES_V6 = 24;
    public static final int RES_V7 = 33;
    public static final int RES_W = 6;
    public static final int RES_W0 = 19;
    public static final int RES_W2 = 9;
    public static final int RES_W3 = 1;
    public static final int RES_W4 = 1;
    public static final int RES_W5 = 4;
    public static final int RES_W6 = 25;
    public static final int RES_W7 = 34;
    public static final int RES_X = 7;
    public static final int RES_X0 = 20;
    public static final int RES_X2 = 10;
    public static final int RES_X4 = 2;
    public static final int RES_X5 = 5;
    public static final int RES_X7 = 35;
    public static final int RES_Y = 8;
    public static final int RES_Y0 = 21;
    public static final int RES_Y2 = 11;
    public static final int RES_Y3 = 0;
    public static final int RES_Y4 = 3;
    public static final int RES_Y5 = 6;
    public static final int RES_Y6 = 0;
    public static final int RES_Y7 = 36;
    public static final int RES_Z0 = 22;
    public static final int RES_Z2 = 12;
    public static final int RES_Z3 = 1;
    public static final int RES_Z4 = 4;
    public static final int RES_Z5 = 7;
    public static final int RES_Z6 = 1;
    public static final int RES_Z7 = 37;
    public static final int RES_a1 = 23;
    public static final int RES_a2 = 0;
    public static final int RES_a3 = 13;
    /**
     * The lowercase ...5 fields add one per letter from RES_a5 = 5 up to RES_w5 = 27, since w is
     * 22 letters after a. They then jump to RES_x5 = 30, RES_y5 = 31 and RES_z5 = 32, and no ...5
     * field holds 28 or 29.
     */
    public static final int RES_a5 = 5;
    public static final int RES_a6 = 8;
    /**
     * Lowercase ...7 values climb by one from RES_a7 = 2 to RES_i7 = 10, then by two to RES_j7 =
     * 12 and RES_k7 = 14. RES_m7 and RES_o7 are both 0, and RES_p7 to RES_z7 give 1 to 11, so
     * RES_i7 and RES_y7 both hold 10.
     */
    public static final int RES_a7 = 2;
    public static final int RES_a8 = 38;
    public static final int RES_b0 = 0;
    public static final int RES_b1 = 24;
    public static final int RES_b2 = 1;
    public static final int RES_b3 = 14;
    public static final int RES_b4 = 0;
    public static final int RES_b5 = 6;
    public static final int RES_b6 = 9;
    public static final int RES_b7 = 3;
    public static final int RES_b8 = 39;
    public static final int RES_c0 = 1;
    public static final int RES_c1 = 25;
    public static final int RES_c3 = 15;
    public static final int RES_c4 = 1;
    public static final int RES_c5 = 7;
    public static final int RES_c7 = 4;
    public static final int RES_c8 = 40;
    public static final int RES_d1 = 26;
    public static final int RES_d3 = 16;
    public static final int RES_d4 = 2;
    public static final int RES_d5 = 8;
    public static final int RES_d7 = 5;
    public static final int RES_d8 = 41;
    /**
     * RES_e0 = 0 starts a count rising one per letter to RES_y0 = 20, so RES_k0 is 6, the same
     * value as the uppercase RES_J0. RES_b0 and RES_c0, declared just before, form their own pair
     * of 0 and 1.
     */
    public static final int RES_e0 = 0;
    public static final int RES_e1 = 27;
    public static final int RES_e2 = 0;
    public static final int RES_e3 = 19;
    public static final int RES_e5 = 9;
    public static final int RES_e7 = 6;
    public static final int RES_e8 = 42;
    public static final int RES_f0 = 1;
    public static final int RES_f1 = 28;
    public static final int RES_f3 = 20;
    public static final int RES_f4 = 0;
    public static final int RES_f5 = 10;
    public static final int RES_f7 = 7;
    public static final int RES_f8 = 43;
    public static final int RES_g0 = 2;
    public static final int RES_g1 = 29;
    public static final int RES_g2 = 0;
    public static final int RES_g4 = 1;
    public static final int RES_g5 = 11;
    public static final int RES_g6 = 0;
    public static final int RES_g7 = 8;
    public static final int RES_g8 = 44;
    public static final int RES_h0 = 3;
    public static final int RES_h1 = 30;
    public static final int RES_h2 = 1;
    public static final int RES_h3 = 0;
    public static final int RES_h4 = 2;
    public static final int RES_h5 = 12;
    public static final int RES_h6 = 1;
    public static final int RES_h7 = 9;
    public static final int RES_h8 = 45;
    public static final int RES_i0 = 4;
    public static final int RES_i1 = 31;
    public static final int RES_i3 = 1;
    public static final int RES_i5 = 13;
    public static final int RES_i6 = 2;
    public static final int RES_i7 = 10;
    public static final int RES_i8 = 46;
    public static final int RES_j0 = 5;
    public static final int RES_j1 = 32;
    public static final int RES_j3 = 2;
    public static final int RES_j5 = 14;
    public static final int RES_j6 = 3;
    public static final int RES_j7 = 12;
    public static final int RES_j8 = 47;
    public static final int RES_k0 = 6;
    public static final int RES_k1 = 33;
    public static final int RES_k4 = 0;
    public static final int RES_k5 = 15;
    public static final int RES_k6 = 4;
    public static final int RES_k7 = 14;
    public static final int RES_k8 = 48;
    /**
     * Lowercase single letters give RES_l to RES_s as 0 to 7 and RES_v to RES_x as 0 to 2. These
     * reuse values of the uppercase single letters, so RES_E, RES_l and RES_v are all 0.
     */
    public static final int RES_l = 0;
    public static final int RES_l0 = 7;
    public static final int RES_l1 = 34;
    public static final int RES_l2 = 0;
    public static final int RES_l3 = 1;
    public static final int RES_l4 = 1;
    public static final int RES_l5 = 16;
    public static final int RES_l6 = 5;
    public static final int RES_l8 = 49;
    public static final int RES_m = 1;
    public static final int RES_m0 = 8;
    public static final int RES_m1 = 35;
    public static final int RES_m2 = 1;
    public static final int RES_m3 = 2;
    public static final int RES_m4 = 2;
    public static final int RES_m5 = 17;
    public static final int RES_m6 = 6;
    public static final int RES_m7 = 0;
    public static final int RES_m8 = 50;
    public static final int RES_n = 2;
    public static final int RES_n0 = 9;
    public static final int RES_n1 = 36;
    public static final int RES_n2 = 2;
    public static final int RES_n3 = 3;
    public static final int RES_n4 = 3;
    public static final int RES_n5 = 18;
    public static final int RES_n6 = 7;
    public static final int RES_n8 = 51;
    public static final int RES_o = 3;
    public static final int RES_o0 = 10;
    public static final int RES_o1 = 37;
    public static final int RES_o3 = 4;
    public static final int RES_o4 = 4;
    public static final int RES_o5 = 19;
    public static final int RES_o7 = 0;
    public static final int RES_o8 = 52;
    public static final int RES_p = 4;
    public static final int RES_p0 = 11;
    public static final int RES_p1 = 39;
    public static final int RES_p3 = 6;
    public static final int RES_p5 = 20;
    public static final int RES_p7 = 1;
    public static final int RES_p8 = 53;
    public static final int RES_q = 5;
    public static final int RES_q0 = 12;
    public static final int RES_q1 = 40;
    public static final int RES_q3 = 7;
    public static final int RES_q5 = 21;
    public static final int RES_q7 = 2;
    public static final int RES_q8 = 54;
    public static final int RES_r = 6;
    public static final int RES_r0 = 13;
    public static final int RES_r1 = 41;
    public static final int RES_r3 = 8;
    public static final int RES_r5 = 22;
    public static final int RES_r7 = 3;
    public static final int RES_r8 = 55;
    public static final int RES_s = 7;
    public static final int RES_s0 = 14;
    public static final int RES_s3 = 9;
    public static final int RES_s5 = 23;
    public static final int RES_s7 = 4;
    public static final int RES_s8 = 56;
    public static final int RES_t0 = 15;
    /**
     * RES_t1 starts the lowercase ...1 fields over at 0 and climbs to RES_z1 = 6. This count is
     * separate from the stretch RES_a1 to RES_r1, which starts at 23.
     */
    public static final int RES_t1 = 0;
    public static final int RES_t5 = 24;
    public static final int RES_t7 = 5;
    public static final int RES_t8 = 59;
    public static final int RES_u0 = 16;
    public static final int RES_u1 = 1;
    public static final int RES_u3 = 0;
    public static final int RES_u5 = 25;
    public static final int RES_u7 = 6;
    public static final int RES_u8 = 60;
    public static final int RES_v = 0;
    public static final int RES_v0 = 17;
    public static final int RES_v1 = 2;
    public static final int RES_v3 = 1;
    public static final int RES_v5 = 26;
    public static final int RES_v7 = 7;
    public static final int RES_v8 = 61;
    public static final int RES_w = 1;
    public static final int RES_w0 = 18;
    public static final int RES_w1 = 3;
    public static final int RES_w3 = 2;
    public static final int RES_w5 = 27;
    public static final int RES_w7 = 8;
    public static final int RES_w8 = 62;
    public static final int RES_x = 2;
    public static final int RES_x0 = 19;
    public static final int RES_x1 = 4;
    public static final int RES_x3 = 3;
    public static final int RES_x5 = 30;
    public static final int RES_x6 = 0;
    public static final int RES_x7 = 9;
    public static final int RES_x8 = 63;
    public static final int RES_y0 = 20;
    public static final int RES_y1 = 5;
    public static final int RES_y3 = 4;
    public static final int RES_y5 = 31;
    public static final int RES_y6 = 1;
    public static final int RES_y7 = 10;
    public static final int RES_y8 = 64;
    public static final int RES_z1 = 6;
    public static final int RES_z3 = 5;
    public static final int RES_z4 = 0;
    public static final int RES_z5 = 32;
    public static final int RES_z6 = 2;
    public static final int RES_z7 = 11;
    public static final int RES_z8 = 65;
    /**
     * Unlike the int fields, these arrays are not compile-time constants. Each is created once, in
     * declaration order, while the class initializes, and every reader holds a reference to that
     * same object, so a write into an element would be seen everywhere. STYLEABLE_a holds 29
     * values in ascending order, the smallest being 2130968648. Code that finds an element with a
     * sorted search such as Arrays.binarySearch depends on that order being kept when values are
     * added.
     */
    public static final int[] STYLEABLE_a = {
            2130968648, 2130968656, 2130968657, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928,
            2130968929, 2130968971, 2130968993, 2130968994, 2130969028, 2130969142, 2130969149, 2130969158,
            2130969159, 2130969163, 2130969176, 2130969198, 2130969331, 2130969485, 2130969544, 2130969551,
            2130969552, 2130969662, 2130969666, 2130969780, 2130969793
    };
    /**
     * A one-element array, so 0 is its only valid index. The same value, 16842931, is also the
     * first element of STYLEABLE_B2, STYLEABLE_U1 and STYLEABLE_U4.
     */
    public static final int[] STYLEABLE_b = {
            16842931
    };
    /**
     * Holds the single value 16843071, which also sits at index 0 of STYLEABLE_A0, index 9 of
     * STYLEABLE_Q1, and index 11 of STYLEABLE_P1 and STYLEABLE_S1. An index therefore only has
     * meaning for the array it was taken from.
     */
    public static final int[] STYLEABLE_c = {
            16843071
    };
    /**
     * The initializer is empty, so the array has length 0. A loop over it runs zero times, and any
     * index, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] STYLEABLE_d = {
    };
    /**
     * Five of these six values also appear in STYLEABLE_a, in the same relative order. 2130968849
     * is the one STYLEABLE_a lacks; it takes index 2 here and pushes 2130969142 to index 3.
     */
    public static final int[] STYLEABLE_e = {
            2130968648, 2130968656, 2130968849, 2130969142, 2130969666, 2130969793
    };
    public static final int[] STYLEABLE_f = {
            2130969052, 2130969182
    };
    /**
     * One value below 2130968577 comes first, followed by seven above it. That first value,
     * 16842994, also occurs in STYLEABLE_v6 and STYLEABLE_N8.
     */
    public static final int[] STYLEABLE_g = {
            16842994, 2130968709, 2130968710, 2130969319, 2130969320, 2130969480, 2130969614, 2130969622
    };
    /**
     * Holds exactly the same six values, in the same order, as STYLEABLE_q6, but as a separate
     * array object. The two therefore compare unequal with ==, while Arrays.equals reports them
     * equal.
     */
    public static final int[] STYLEABLE_h = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * 16843161 is shared: it is index 1 here, index 0 of STYLEABLE_j and the only element of
     * STYLEABLE_r6. 16842960, at index 0, also opens STYLEABLE_p6, STYLEABLE_I8 and STYLEABLE_N8.
     */
    public static final int[] STYLEABLE_i = {
            16842960, 16843161
    };
    public static final int[] STYLEABLE_j = {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * 2130969028, at index 3 here, also occurs in STYLEABLE_a, STYLEABLE_Z, STYLEABLE_Y1,
     * STYLEABLE_c2, STYLEABLE_M2, STYLEABLE_E4, STYLEABLE_U4 and STYLEABLE_f6. It is the sole
     * element of STYLEABLE_X1.
     */
    public static final int[] STYLEABLE_k = {
            16842964, 16843919, 16844096, 2130969028, 2130969053, 2130969309, 2130969310, 2130969652
    };
    /**
     * The four values are not consecutive. 2130969648, which falls between the second and third,
     * is absent here but appears in STYLEABLE_E3.
     */
    public static final int[] STYLEABLE_t = {
            2130969646, 2130969647, 2130969649, 2130969650
    };
    public static final int[] STYLEABLE_u = {
            2130969305, 2130969306, 2130969307
    };
    public static final int[] STYLEABLE_y = {
            16843033, 2130969636, 2130969778, 2130969779
    };
    public static final int[] STYLEABLE_z = {
            16843074, 2130969774, 2130969775, 2130969776
    };
    public static final int[] STYLEABLE_A = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Holds 21 values: 16842804 first, then twenty above 2130968577. Its last four, 2130969118,
     * 2130969127, 2130969708 and 2130969757, are also the last four of STYLEABLE_X6.
     */
    public static final int[] STYLEABLE_B = {
            16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969085, 2130969118,
            2130969127, 2130969226, 2130969312, 2130969708, 2130969757
    };
    /**
     * Holds 127 values: two below 2130968577 at indexes 0 and 1, then an ascending run from
     * 2130968577 to 2130969878 with gaps. For example, 2130968590 is left out between indexes 14
     * and 15, although STYLEABLE_q4 lists it.
     */
    public static final int[] STYLEABLE_C = {
            16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
            2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
            2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
            2130968608, 2130968609, 2130968613, 2130968619, 2130968620, 2130968621, 2130968622, 2130968640,
            2130968683, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968712, 2130968713,
            2130968789, 2130968799, 2130968862, 2130968863, 2130968864, 2130968866, 2130968867, 2130968868,
            2130968869, 2130968886, 2130968888, 2130968899, 2130968939, 2130968990, 2130968991, 2130968992,
            2130968999, 2130969004, 2130969021, 2130969022, 2130969025, 2130969026, 2130969027, 2130969158,
            2130969174, 2130969315, 2130969316, 2130969317, 2130969318, 2130969321, 2130969322, 2130969323,
            2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969510, 2130969511,
            2130969512, 2130969543, 2130969545, 2130969556, 2130969558, 2130969559, 2130969560, 2130969589,
            2130969590, 2130969591, 2130969592, 2130969632, 2130969633, 2130969674, 2130969731, 2130969733,
            2130969734, 2130969735, 2130969737, 2130969738, 2130969739, 2130969740, 2130969746, 2130969747,
            2130969795, 2130969796, 2130969799, 2130969800, 2130969860, 2130969869, 2130969870, 2130969871,
            2130969872, 2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878
    };
    public static final int[] STYLEABLE_D = {
            2130968649, 2130968660, 2130968661, 2130968663, 2130968664, 2130968665, 2130969160, 2130969161,
            2130969405, 2130969492, 2130969858, 2130969859
    };
    public static final int[] STYLEABLE_Q = {
            16843065, 2130969147, 2130969177, 2130969449, 2130969604, 2130969606, 2130969809, 2130969812,
            2130969814
    };
    /**
     * Ends with 2130969484 and the trio 2130969503, 2130969505 and 2130969506, which STYLEABLE_d0
     * and STYLEABLE_t2 also hold. Those two arrays add 2130969509, and this one does not.
     */
    public static final int[] STYLEABLE_Z = {
            2130968658, 2130969028, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969150,
            2130969484, 2130969503, 2130969505, 2130969506
    };
    public static final int[] STYLEABLE_a0 = {
            16843072, 2130969192
    };
    /**
     * Every value of STYLEABLE_t2 appears here too, in the same order, so index i there is index i
     * + 13 here. For example, 2130969355 moves from index 0 to 13, and 2130969503 moves from index
     * 3 to 16. This array holds 22 values in all.
     */
    public static final int[] STYLEABLE_d0 = {
            16843039, 16843040, 16843840, 2130968658, 2130968673, 2130968674, 2130968675, 2130968676,
            2130968677, 2130968679, 2130968680, 2130968681, 2130969136, 2130969355, 2130969356, 2130969357,
            2130969503, 2130969505, 2130969506, 2130969509, 2130969595, 2130969598
    };
    public static final int[] STYLEABLE_z0 = {
            2130968625
    };
    /**
     * Its last five values, 2130968930, 2130968931, 2130968933, 2130968934 and 2130968936, all
     * occur in STYLEABLE_c6. That array also lists 2130968932 and 2130968935 between them.
     */
    public static final int[] STYLEABLE_A0 = {
            16843071, 16843072, 2130968727, 2130968728, 2130968729, 2130968733, 2130968734, 2130968737,
            2130968930, 2130968931, 2130968933, 2130968934, 2130968936
    };
    /**
     * Holds 42 values, seven of them below 2130968577. The pair at indexes 37 and 38, 2130969595
     * and 2130969598, is the whole of STYLEABLE_X3.
     */
    public static final int[] STYLEABLE_C0 = {
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968792, 2130968793,
            2130968797, 2130968798, 2130968800, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806,
            2130968807, 2130968808, 2130968809, 2130968810, 2130968815, 2130968816, 2130968817, 2130968819,
            2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130969041,
            2130969148, 2130969164, 2130969168, 2130969570, 2130969595, 2130969598, 2130969611, 2130969748,
            2130969759
    };
    public static final int[] STYLEABLE_s1 = {
            2130968791, 2130968811, 2130968812, 2130968813, 2130969593, 2130969623, 2130969624
    };
    public static final int[] STYLEABLE_A1 = {
            2130969178, 2130969180, 2130969181
    };
    public static final int[] STYLEABLE_E1 = {
            2130968838, 2130968841
    };
    /**
     * 2130969393 is also the sole element of STYLEABLE_H5. Its neighbour 2130968839 lies between
     * the two values of STYLEABLE_E1.
     */
    public static final int[] STYLEABLE_H1 = {
            2130968839, 2130969393, 2130969594
    };
    public static final int[] STYLEABLE_L1 = {
            2130968853, 2130968854, 2130968855, 2130968937, 2130969055, 2130969056, 2130969057, 2130969058,
            2130969059, 2130969060, 2130969061, 2130969062, 2130969071, 2130969129, 2130969409, 2130969579,
            2130969581, 2130969653, 2130969780, 2130969782, 2130969783, 2130969790, 2130969794
    };
    public static final int[] STYLEABLE_M1 = {
            2130969241, 2130969242
    };
    public static final int[] STYLEABLE_N1 = {
            16843173, 16843551, 16844359, 2130968626, 2130969222
    };
    public static final int[] STYLEABLE_O1 = {
            16843015, 2130968707, 2130968714, 2130968715
    };
    public static final int[] STYLEABLE_P1 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968630, 2130968668,
            2130968669, 2130968670, 2130968788, 2130968919, 2130968920, 2130969008, 2130969098, 2130969099,
            2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107,
            2130969108, 2130969109, 2130969110, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969286, 2130969287, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969296, 2130969474, 2130969475, 2130969519, 2130969530, 2130969818, 2130969820,
            2130969861
    };
    /**
     * Shares the values 2130969243 to 2130969273 with STYLEABLE_P1, STYLEABLE_S1 and STYLEABLE_z2.
     * Its leading values differ from theirs, so that shared run starts at a different index in
     * each array.
     */
    public static final int[] STYLEABLE_Q1 = {
            16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968668, 2130968669, 2130968670, 2130968788,
            2130968916, 2130968919, 2130968920, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110,
            2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969234, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
            2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969286, 2130969287, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296,
            2130969303
    };
    public static final int[] STYLEABLE_R1 = {
            2130968922, 2130969534
    };
    /**
     * Equals STYLEABLE_P1 with 16843189, 16843190 and 2130968988 added and 2130969861 left off.
     * Positions therefore shift between the two: 16843551 is index 13 in STYLEABLE_P1 but 15 here,
     * so an index taken from one array cannot be used on the other.
     */
    public static final int[] STYLEABLE_S1 = {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968630, 2130968668, 2130968669, 2130968670, 2130968788, 2130968919, 2130968920, 2130968988,
            2130969008, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104,
            2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969112, 2130969113,
            2130969114, 2130969115, 2130969116, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969286, 2130969287, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969474, 2130969475, 2130969519,
            2130969530, 2130969818, 2130969820
    };
    public static final int[] STYLEABLE_T1 = {
            2130969221, 2130969651
    };
    public static final int[] STYLEABLE_U1 = {
            16842931, 2130969238, 2130969239, 2130969240, 2130969285, 2130969297, 2130969298
    };
    public static final int[] STYLEABLE_V1 = {
            2130968639, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968972,
            2130968973
    };
    public static final int[] STYLEABLE_W1 = {
            2130968637, 2130968638, 2130968666, 2130968861, 2130969013, 2130969135, 2130969631, 2130969762
    };
    public static final int[] STYLEABLE_X1 = {
            2130969028
    };
    public static final int[] STYLEABLE_Y1 = {
            2130968852, 2130969028, 2130969063, 2130969148, 2130969611, 2130969618
    };
    public static final int[] STYLEABLE_Z1 = {
            2130968671, 2130968672
    };
    public static final int[] STYLEABLE_c2 = {
            16842766, 2130968658, 2130968659, 2130968682, 2130969028, 2130969041, 2130969077, 2130969078,
            2130969148, 2130969162, 2130969407, 2130969550, 2130969570, 2130969595, 2130969598, 2130969611,
            2130969852
    };
    /**
     * The first element of STYLEABLE_Z1 on its own.
     */
    public static final int[] STYLEABLE_d2 = {
            2130968671
    };
    public static final int[] STYLEABLE_f2 = {
            2130969209, 2130969313
    };
    public static final int[] STYLEABLE_i2 = {
            2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125
    };
    public static final int[] STYLEABLE_j2 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130969117, 2130969126, 2130969127, 2130969128,
            2130969825
    };
    public static final int[] STYLEABLE_k2 = {
            16843017, 16843264, 2130969131
    };
    /**
     * STYLEABLE_p2 is this array without 16842960, so 16842961 moves from index 2 here to index 1
     * there.
     */
    public static final int[] STYLEABLE_o2 = {
            16842755, 16842960, 16842961
    };
    public static final int[] STYLEABLE_p2 = {
            16842755, 16842961
    };
    public static final int[] STYLEABLE_q2 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] STYLEABLE_r2 = {
            16843173, 16844052
    };
    public static final int[] STYLEABLE_s2 = {
            2130968628, 2130968700, 2130968938, 2130968961, 2130969501, 2130969571, 2130969572, 2130969573,
            2130969863
    };
    public static final int[] STYLEABLE_t2 = {
            2130969355, 2130969356, 2130969357, 2130969503, 2130969505, 2130969506, 2130969509
    };
    /**
     * Holds 18 values. It has 16843552 and 16843553 at indexes 1 and 2, which STYLEABLE_v2 and
     * STYLEABLE_x2 leave out, so each later value sits two places further along here: 16843770 is
     * index 10 here and index 8 there.
     */
    public static final int[] STYLEABLE_u2 = {
            16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968964, 2130969134, 2130969474, 2130969476, 2130969818, 2130969820
    };
    /**
     * Its first 16 values match STYLEABLE_x2 exactly, but the tails differ: 2130969865 to
     * 2130969868 here against 2130969864 to 2130969867 there. As a result, 2130969865 sits at
     * index 16 here and at index 17 in STYLEABLE_x2.
     */
    public static final int[] STYLEABLE_v2 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968964, 2130969134, 2130969474, 2130969476, 2130969818, 2130969820, 2130969865,
            2130969866, 2130969867, 2130969868
    };
    public static final int[] STYLEABLE_w2 = {
            2130968964, 2130969008, 2130969134, 2130969219, 2130969476, 2130969519, 2130969521, 2130969522,
            2130969523, 2130969524, 2130969625, 2130969818
    };
    public static final int[] STYLEABLE_x2 = {
            16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968964, 2130969134, 2130969474, 2130969476, 2130969818, 2130969820, 2130969864,
            2130969865, 2130969866, 2130969867
    };
    public static final int[] STYLEABLE_y2 = {
            2130969134, 2130969476, 2130969477, 2130969478, 2130969494, 2130969496, 2130969497, 2130969822,
            2130969823, 2130969824
    };
    /**
     * Follows the long run from 2130969243 to 2130969296 found in STYLEABLE_P1, except that
     * 2130969274 is absent here. Every value after 2130969273 therefore sits one index lower than
     * a straight count from 2130969243 would give.
     */
    public static final int[] STYLEABLE_z2 = {
            16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968668, 2130968669, 2130968670, 2130968788, 2130968919, 2130968920, 2130969243, 2130969244,
            2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252,
            2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
            2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969286,
            2130969287, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969406,
            2130969411, 2130969448, 2130969452
    };
    public static final int[] STYLEABLE_A2 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968994, 2130969002, 2130969429, 2130969610
    };
    public static final int[] STYLEABLE_B2 = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] STYLEABLE_C2 = {
            2130969175, 2130969179
    };
    public static final int[] STYLEABLE_F2 = {
            16843436, 16843437
    };
    public static final int[] STYLEABLE_G2 = {
            2130968651, 2130968652, 2130968653, 2130968654
    };
    public static final int[] STYLEABLE_H2 = {
            2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370
    };
    public static final int[] STYLEABLE_I2 = {
            16843296, 2130969620, 2130969621
    };
    /**
     * Holds 21 values. The tail 2130969595, 2130969598, 2130969654 and 2130969655, at indexes 17
     * to 20, also ends STYLEABLE_c6. STYLEABLE_E3 holds the same four with 2130969648 between the
     * second and third.
     */
    public static final int[] STYLEABLE_M2 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968658, 2130968659, 2130968947,
            2130969028, 2130969163, 2130969165, 2130969166, 2130969167, 2130969169, 2130969170, 2130969570,
            2130969595, 2130969598, 2130969654, 2130969655
    };
    /**
     * 2130969593 and 2130969624 also appear in STYLEABLE_s1, where they sit at indexes 4 and 6
     * rather than 1 and 2.
     */
    public static final int[] STYLEABLE_g3 = {
            2130968790, 2130969593, 2130969624
    };
    /**
     * Ends with 2130969880 to 2130969882. 2130969882 is the largest value in any array here and is
     * well under Integer.MAX_VALUE (2147483647), so every element fits in an int without wrapping.
     */
    public static final int[] STYLEABLE_k3 = {
            16843277, 2130968977, 2130968978, 2130968979, 2130968980, 2130969490, 2130969557, 2130969880,
            2130969881, 2130969882
    };
    public static final int[] STYLEABLE_t3 = {
            16843191, 16843192, 16843193, 16843194, 2130969190, 2130969202, 2130969203, 2130969210,
            2130969211, 2130969215
    };
    public static final int[] STYLEABLE_E3 = {
            16843237, 2130968730, 2130968792, 2130968794, 2130968795, 2130968796, 2130968797, 2130969570,
            2130969595, 2130969598, 2130969648, 2130969654, 2130969655
    };
    public static final int[] STYLEABLE_P3 = {
            2130968714, 2130968787, 2130969853
    };
    public static final int[] STYLEABLE_T3 = {
            2130968995, 2130969000, 2130969001, 2130969003, 2130969227
    };
    /**
     * STYLEABLE_P3 without its middle value, so 2130969853 is index 1 here but index 2 in
     * STYLEABLE_P3. STYLEABLE_u6 holds it alone at index 0.
     */
    public static final int[] STYLEABLE_U3 = {
            2130968714, 2130969853
    };
    public static final int[] STYLEABLE_X3 = {
            2130969595, 2130969598
    };
    /**
     * Differs from STYLEABLE_e4 only at index 0, which holds 16843958 here and 16842804 there.
     * Indexes 1 and 2 hold the same values in both.
     */
    public static final int[] STYLEABLE_a4 = {
            16843958, 16844159, 2130969312
    };
    public static final int[] STYLEABLE_e4 = {
            16842804, 16844159, 2130969312
    };
    public static final int[] STYLEABLE_i4 = {
            2130968840, 2130969220
    };
    public static final int[] STYLEABLE_j4 = {
            2130969332, 2130969334, 2130969484, 2130969663, 2130969781
    };
    public static final int[] STYLEABLE_p4 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    public static final int[] STYLEABLE_q4 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968627, 2130968923,
            2130969169, 2130969170, 2130969493, 2130969605, 2130969802
    };
    public static final int[] STYLEABLE_r4 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969549, 2130969656
    };
    public static final int[] STYLEABLE_s4 = {
            2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458
    };
    public static final int[] STYLEABLE_t4 = {
            2130968630, 2130969008, 2130969473, 2130969475, 2130969519, 2130969818
    };
    public static final int[] STYLEABLE_u4 = {
            2130969495, 2130969498
    };
    public static final int[] STYLEABLE_v4 = {
            2130968634, 2130968962, 2130969234, 2130969459, 2130969474, 2130969612
    };
    public static final int[] STYLEABLE_w4 = {
            2130968981, 2130969235
    };
    public static final int[] STYLEABLE_x4 = {
            2130969705, 2130969706, 2130969707
    };
    public static final int[] STYLEABLE_y4 = {
            16843093, 16843097, 16843173, 2130969354, 2130969595
    };
    public static final int[] STYLEABLE_E4 = {
            2130968658, 2130969028, 2130969188, 2130969189, 2130969194, 2130969195, 2130969199, 2130969200,
            2130969201, 2130969213, 2130969214, 2130969215, 2130969225, 2130969446
    };
    public static final int[] STYLEABLE_T4 = {
            2130969141, 2130969197, 2130969447, 2130969503, 2130969509
    };
    /**
     * Holds 35 values. STYLEABLE_E4 shares several of them, among them 2130969028, 2130969189 and
     * 2130969446, which sit at indexes 8, 10 and 27 here.
     */
    public static final int[] STYLEABLE_U4 = {
            16842931, 16842964, 16842973, 16843039, 2130968685, 2130969000, 2130969001, 2130969019,
            2130969028, 2130969141, 2130969189, 2130969191, 2130969193, 2130969194, 2130969195, 2130969196,
            2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969212, 2130969215, 2130969216, 2130969446, 2130969595, 2130969598, 2130969657, 2130969658,
            2130969659, 2130969660, 2130969803
    };
    public static final int[] STYLEABLE_C5 = {
            2130968837, 2130969704
    };
    public static final int[] STYLEABLE_D5 = {
            2130969005, 2130969006, 2130969007, 2130969311, 2130969402, 2130969410, 2130969479, 2130969488,
            2130969499, 2130969804, 2130969805, 2130969806
    };
    public static final int[] STYLEABLE_E5 = {
            16843126, 16843465, 2130969500
    };
    public static final int[] STYLEABLE_F5 = {
            2130969645
    };
    public static final int[] STYLEABLE_G5 = {
            16842972, 16843551, 2130969274, 2130969474, 2130969861
    };
    public static final int[] STYLEABLE_H5 = {
            2130969393
    };
    public static final int[] STYLEABLE_J5 = {
            2130969450, 2130969857
    };
    public static final int[] STYLEABLE_K5 = {
            2130969502, 2130969508
    };
    public static final int[] STYLEABLE_L5 = {
            16842948, 16842987, 16842993, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083,
            2130969236, 2130969568, 2130969630, 2130969637
    };
    public static final int[] STYLEABLE_M5 = {
            2130969184
    };
    public static final int[] STYLEABLE_O5 = {
            2130968678
    };
    public static final int[] STYLEABLE_Q5 = {
            16842970, 16843039, 16843296, 16843364, 2130968842, 2130968914, 2130968983, 2130969137,
            2130969171, 2130969233, 2130969553, 2130969554, 2130969587, 2130969588, 2130969661, 2130969670,
            2130969862
    };
    public static final int[] STYLEABLE_R5 = {
            2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968948, 2130968949, 2130968950,
            2130968951, 2130968952
    };
    /**
     * Holds 2130968930 to 2130968936 without a gap at indexes 0 to 6, which covers all five such
     * values in STYLEABLE_A0.
     */
    public static final int[] STYLEABLE_c6 = {
            2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130969595,
            2130969598, 2130969654, 2130969655
    };
    public static final int[] STYLEABLE_d6 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130969139, 2130969140, 2130969223, 2130969224,
            2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969771, 2130969772, 2130969773,
            2130969777, 2130969809, 2130969810, 2130969811, 2130969813
    };
    public static final int[] STYLEABLE_e6 = {
            2130969627, 2130969628, 2130969629
    };
    public static final int[] STYLEABLE_f6 = {
            16843039, 2130968611, 2130968631, 2130968655, 2130968658, 2130968659, 2130969028, 2130969403
    };
    public static final int[] STYLEABLE_o6 = {
            16842930, 16843126, 16843131, 16843362, 2130969544
    };
    public static final int[] STYLEABLE_p6 = {
            16842960, 2130968921
    };
    public static final int[] STYLEABLE_q6 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    public static final int[] STYLEABLE_r6 = {
            16843161
    };
    public static final int[] STYLEABLE_s6 = {
            2130968984
    };
    public static final int[] STYLEABLE_t6 = {
            16843044, 16843045, 16843074, 2130969613, 2130969634, 2130969672, 2130969673, 2130969675,
            2130969768, 2130969769, 2130969770, 2130969808, 2130969815, 2130969816
    };
    public static final int[] STYLEABLE_u6 = {
            2130969853
    };
    public static final int[] STYLEABLE_v6 = {
            16842754, 16842994, 16843087
    };
    /**
     * Holds 26 values that rise by one from 2130969676 to 2130969703, except that 2130969698 and
     * 2130969700 are absent. From index 22 onward, an element is therefore no longer 2130969676
     * plus its index.
     */
    public static final int[] STYLEABLE_w6 = {
            2130969676, 2130969677, 2130969678, 2130969679, 2130969680, 2130969681, 2130969682, 2130969683,
            2130969684, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690, 2130969691,
            2130969692, 2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969699, 2130969701,
            2130969702, 2130969703
    };
    /**
     * Holds 16 values: twelve below 2130968577 at indexes 0 to 11, and four large ones at indexes
     * 12 to 15.
     */
    public static final int[] STYLEABLE_X6 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969118, 2130969127, 2130969708, 2130969757
    };
    public static final int[] STYLEABLE_l7 = {
            2130969752
    };
    /**
     * Seven values below 2130968577 lead, and 2130968689 to 2130968699 then follow without a gap
     * at indexes 7 to 17.
     */
    public static final int[] STYLEABLE_n7 = {
            16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968689, 2130968690,
            2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698,
            2130968699, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130969033,
            2130969034, 2130969035, 2130969036, 2130969037, 2130969038, 2130969044, 2130969045, 2130969046,
            2130969047, 2130969048, 2130969049, 2130969050, 2130969054, 2130969143, 2130969144, 2130969145,
            2130969146, 2130969154, 2130969155, 2130969156, 2130969157, 2130969514, 2130969515, 2130969516,
            2130969517, 2130969518, 2130969531, 2130969532, 2130969533, 2130969546, 2130969547, 2130969548,
            2130969595, 2130969598, 2130969640, 2130969641, 2130969642, 2130969643, 2130969644, 2130969667,
            2130969668, 2130969669
    };
    public static final int[] STYLEABLE_B8 = {
            16842804, 2130969039, 2130969040
    };
    /**
     * Shares 2130968924 to 2130968929, 2130969331, 2130969544, 2130969662 and 2130969780 with
     * STYLEABLE_a. Different values lead in each array, so a shared value's index differs:
     * 2130968924 is index 3 in STYLEABLE_a and index 5 here.
     */
    public static final int[] STYLEABLE_F8 = {
            16842927, 16843072, 2130968708, 2130968850, 2130968851, 2130968924, 2130968925, 2130968926,
            2130968927, 2130968928, 2130968929, 2130969331, 2130969333, 2130969404, 2130969446, 2130969482,
            2130969483, 2130969544, 2130969662, 2130969664, 2130969665, 2130969780, 2130969784, 2130969785,
            2130969786, 2130969787, 2130969788, 2130969789, 2130969791, 2130969792
    };
    public static final int[] STYLEABLE_G8 = {
            16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968658
    };
    /**
     * Holds eleven values, 16843552 through 16843560 and then 16843770 and 16843840. STYLEABLE_u2
     * holds all of them in order at its indexes 1 to 11, right after its 16843551 at index 0.
     */
    public static final int[] STYLEABLE_H8 = {
            16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840
    };
    public static final int[] STYLEABLE_I8 = {
            16842960, 2130968646, 2130968917, 2130968918, 2130969023, 2130969235, 2130969471, 2130969519,
            2130969638, 2130969817, 2130969819
    };
    public static final int[] STYLEABLE_J8 = {
            2130968921, 2130969562, 2130969563, 2130969564, 2130969565
    };
    /**
     * 16842752, at index 0, is the smallest value in any array in the class.
     */
    public static final int[] STYLEABLE_K8 = {
            16842752, 16842970, 2130969504, 2130969507, 2130969760
    };
    public static final int[] STYLEABLE_L8 = {
            16842964, 2130968658, 2130968659
    };
    /**
     * Its one value, 16842948, is also index 0 of STYLEABLE_P1, STYLEABLE_Q1, STYLEABLE_S1,
     * STYLEABLE_z2 and STYLEABLE_L5, and index 1 of STYLEABLE_A2.
     */
    public static final int[] STYLEABLE_M8 = {
            16842948
    };
    /**
     * 16842960 here also leads STYLEABLE_i, and 16842994 leads STYLEABLE_g. 16842995 directly
     * follows 16842994 in value, so the array stays in ascending order.
     */
    public static final int[] STYLEABLE_N8 = {
            16842960, 16842994, 16842995
    };
}
