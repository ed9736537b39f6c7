/*
 * Holds a fixed table of public static final fields and nothing else: no method runs and no value
 * is computed, so callers read the fields by name. The ID_ ints are small numbers from 0 to 64,
 * many of which share a value, while each ARRAY_ field lists larger ints in strictly ascending
 * order without repeats. No field refers to another, so the only order that matters is Java's own:
 * the ints are fixed into their users at compile time, whereas the arrays are created once, when
 * the class is first initialized.
 */
package viet.dev.apps.hotgirloffline;

/**
 * Wrapper class for accessing application resource ids.
 */
public final class ResourceIds {

    /**
     * Each ID_ field is a constant variable under Java's rules, a static final int with a literal
     * initializer, so a class that reads ResourceIds.ID_A0 has 18 fixed into it when it is
     * compiled. After a value changes here, every such class must be rebuilt or it keeps the old
     * number. Reading one of these ints also does not make this class initialize, unlike the first
     * use of an ARRAY_ field.
     */
    public static final int ID_A0 = 18;

    public static final int ID_A2 = 16;

    /**
     * ID_A5 = 31 continues the run ID_a5 to ID_z5, which holds 5 through 30; the upper-case names
     * then climb by one to ID_X5 = 54, jump to ID_Y5 = 57 and ID_Z5 = 58, and ID_a6 to ID_f6 carry
     * on from 59 to 64. No field here holds 55 or 56, so code stepping from one value to the next
     * cannot assume each integer in between has a name.
     */
    public static final int ID_A5 = 31;

    public static final int ID_B0 = 19;

    /**
     * Zero recurs under many names (ID_B1, ID_E2, ID_F1, ID_F4, ID_H1, ID_M1, ID_P and more), so a
     * 0 on its own never identifies a single constant.
     */
    public static final int ID_B1 = 0;

    /**
     * Equals ID_B0 (19), just as ID_C2 equals ID_C0 (20). A switch may not repeat a case value, so
     * one switch cannot list ResourceIds.ID_B0 and ResourceIds.ID_B2 as separate labels;
     * compilation fails with a duplicate case label.
     */
    public static final int ID_B2 = 19;

    public static final int ID_B5 = 32;

    public static final int ID_C0 = 20;

    public static final int ID_C1 = 1;

    public static final int ID_C2 = 20;

    public static final int ID_C5 = 33;

    public static final int ID_D0 = 21;

    public static final int ID_D5 = 34;

    /**
     * ID_E through ID_L climb by one from 1 to 8, and the next single-letter name, ID_P, restarts
     * at 0.
     */
    public static final int ID_E = 1;

    public static final int ID_E0 = 22;

    public static final int ID_E2 = 0;

    public static final int ID_E5 = 35;

    public static final int ID_F = 2;

    public static final int ID_F0 = 23;

    public static final int ID_F1 = 0;

    public static final int ID_F2 = 1;

    public static final int ID_F4 = 0;

    public static final int ID_F5 = 36;

    public static final int ID_G = 3;

    public static final int ID_G0 = 24;

    public static final int ID_G2 = 2;

    public static final int ID_G4 = 1;

    public static final int ID_G5 = 37;

    public static final int ID_H = 4;

    public static final int ID_H0 = 25;

    public static final int ID_H1 = 0;

    public static final int ID_H4 = 2;

    public static final int ID_H5 = 38;

    public static final int ID_I = 5;

    public static final int ID_I0 = 26;

    public static final int ID_I1 = 1;

    public static final int ID_I2 = 1;

    public static final int ID_I4 = 3;

    public static final int ID_I5 = 39;

    public static final int ID_J = 6;

    public static final int ID_J0 = 27;

    public static final int ID_J2 = 2;

    public static final int ID_J4 = 4;

    public static final int ID_J5 = 40;

    public static final int ID_K = 7;

    public static final int ID_K0 = 28;

    public static final int ID_K2 = 3;

    public static final int ID_K4 = 5;

    public static final int ID_K5 = 41;

    public static final int ID_L = 8;

    public static final int ID_L0 = 29;

    public static final int ID_L2 = 4;

    public static final int ID_L4 = 6;

    public static final int ID_L5 = 42;

    public static final int ID_M0 = 30;

    public static final int ID_M1 = 0;

    public static final int ID_M2 = 6;

    public static final int ID_M4 = 7;

    public static final int ID_M5 = 43;

    public static final int ID_N0 = 31;

    public static final int ID_N1 = 1;

    public static final int ID_N2 = 7;

    public static final int ID_N4 = 8;

    public static final int ID_N5 = 44;

    public static final int ID_O0 = 32;

    public static final int ID_O1 = 2;

    public static final int ID_O2 = 8;

    public static final int ID_O4 = 9;

    public static final int ID_O5 = 45;

    /**
     * ID_P through ID_Z run from 0 to 10 in order, and ID_a0 = 11 picks up right after ID_Z = 10,
     * with ID_b0 to ID_f0 continuing to 16.
     */
    public static final int ID_P = 0;

    public static final int ID_P0 = 33;

    public static final int ID_P2 = 9;

    public static final int ID_P4 = 10;

    public static final int ID_P5 = 46;

    public static final int ID_Q = 1;

    public static final int ID_Q0 = 34;

    public static final int ID_Q3 = 0;

    /**
     * Follows ID_P4 = 10 with 11 skipped, and ID_R4 = 14 then skips 13; the run ID_F4 to ID_P4
     * before them climbs from 0 to 10 without a gap.
     */
    public static final int ID_Q4 = 12;

    public static final int ID_Q5 = 47;

    public static final int ID_R = 2;

    public static final int ID_R0 = 35;

    public static final int ID_R2 = 0;

    public static final int ID_R4 = 14;

    public static final int ID_R5 = 48;

    public static final int ID_S = 3;

    public static final int ID_S0 = 36;

    public static final int ID_S2 = 1;

    public static final int ID_S5 = 49;

    public static final int ID_T = 4;

    public static final int ID_T0 = 37;

    public static final int ID_T2 = 2;

    public static final int ID_T4 = 0;

    public static final int ID_T5 = 50;

    public static final int ID_U = 5;

    /**
     * Holds 39 although ID_T0 is 37, so no name ending in 0 holds 38; the run from ID_A0 = 18 to
     * ID_T0 = 37 has no other gap, and ID_U0 to ID_W0 continue to 41.
     */
    public static final int ID_U0 = 39;

    public static final int ID_U2 = 3;

    public static final int ID_U5 = 51;

    public static final int ID_V = 6;

    public static final int ID_V0 = 40;

    public static final int ID_V2 = 4;

    public static final int ID_V4 = 0;

    public static final int ID_V5 = 52;

    public static final int ID_W = 7;

    public static final int ID_W0 = 41;

    public static final int ID_W2 = 5;

    public static final int ID_W3 = 0;

    public static final int ID_W4 = 1;

    public static final int ID_W5 = 53;

    public static final int ID_X = 8;

    public static final int ID_X2 = 6;

    public static final int ID_X4 = 2;

    public static final int ID_X5 = 54;

    public static final int ID_Y = 9;

    public static final int ID_Y0 = 0;

    public static final int ID_Y2 = 7;

    public static final int ID_Y4 = 3;

    public static final int ID_Y5 = 57;

    public static final int ID_Z = 10;

    public static final int ID_Z0 = 1;

    public static final int ID_Z2 = 8;

    public static final int ID_Z3 = 0;

    public static final int ID_Z4 = 4;

    public static final int ID_Z5 = 58;

    /**
     * Holds 11, the same as ID_t0 below, so the pairs ID_a0/ID_t0 through ID_f0/ID_y0 collide on
     * every value from 11 to 16.
     */
    public static final int ID_a0 = 11;

    public static final int ID_a1 = 2;

    public static final int ID_a3 = 9;

    public static final int ID_a4 = 1;

    public static final int ID_a5 = 5;

    public static final int ID_a6 = 59;

    public static final int ID_b0 = 12;

    public static final int ID_b1 = 3;

    public static final int ID_b4 = 2;

    public static final int ID_b5 = 6;

    public static final int ID_b6 = 60;

    public static final int ID_c0 = 13;

    public static final int ID_c1 = 4;

    public static final int ID_c2 = 0;

    public static final int ID_c4 = 3;

    public static final int ID_c5 = 7;

    public static final int ID_c6 = 61;

    public static final int ID_d0 = 14;

    public static final int ID_d1 = 5;

    public static final int ID_d2 = 1;

    public static final int ID_d3 = 0;

    public static final int ID_d4 = 4;

    public static final int ID_d5 = 8;

    public static final int ID_d6 = 62;

    public static final int ID_e0 = 15;

    public static final int ID_e1 = 6;

    public static final int ID_e3 = 1;

    public static final int ID_e4 = 5;

    public static final int ID_e5 = 9;

    public static final int ID_e6 = 63;

    public static final int ID_f0 = 16;

    public static final int ID_f4 = 6;

    public static final int ID_f5 = 10;

    public static final int ID_f6 = 64;

    public static final int ID_g3 = 0;

    public static final int ID_g4 = 7;

    public static final int ID_g5 = 11;

    public static final int ID_h1 = 0;

    public static final int ID_h3 = 1;

    public static final int ID_h4 = 8;

    public static final int ID_h5 = 12;

    /**
     * ID_h6, ID_i6 and ID_j6 hold 0, 1 and 2, far below ID_a6 to ID_f6 (59 to 64), so the digit
     * ending a name does not tell where its value lies.
     */
    public static final int ID_h6 = 0;

    public static final int ID_i1 = 1;

    public static final int ID_i2 = 0;

    public static final int ID_i4 = 9;

    public static final int ID_i5 = 13;

    public static final int ID_i6 = 1;

    public static final int ID_j0 = 0;

    public static final int ID_j3 = 0;

    public static final int ID_j5 = 14;

    public static final int ID_j6 = 2;

    public static final int ID_k0 = 1;

    public static final int ID_k1 = 0;

    /**
     * ID_k2 to ID_z2 count from 0 to 15 without a gap, and ID_A2 = 16 carries that on; ID_B2 and
     * ID_C2 then jump to 19 and 20.
     */
    public static final int ID_k2 = 0;

    public static final int ID_k3 = 1;

    public static final int ID_k5 = 15;

    /**
     * ID_l to ID_s run from 0 to 7, and ID_v and ID_w start again at 0 and 1, so single lower-case
     * names form two overlapping sequences.
     */
    public static final int ID_l = 0;

    /**
     * Jumps to 3 right after ID_k0 = 1, so the run from ID_j0 = 0 up to ID_z0 = 17, which ID_A0 =
     * 18 continues, gives no name the value 2.
     */
    public static final int ID_l0 = 3;

    public static final int ID_l1 = 1;

    public static final int ID_l2 = 1;

    public static final int ID_l5 = 16;

    public static final int ID_m = 1;

    public static final int ID_m0 = 4;

    public static final int ID_m1 = 2;

    public static final int ID_m2 = 2;

    public static final int ID_m3 = 0;

    public static final int ID_m5 = 17;

    public static final int ID_n = 2;

    public static final int ID_n0 = 5;

    public static final int ID_n2 = 3;

    public static final int ID_n3 = 1;

    public static final int ID_n4 = 0;

    public static final int ID_n5 = 18;

    public static final int ID_o = 3;

    public static final int ID_o0 = 6;

    public static final int ID_o2 = 4;

    public static final int ID_o3 = 2;

    public static final int ID_o4 = 1;

    public static final int ID_o5 = 19;

    public static final int ID_p = 4;

    public static final int ID_p0 = 7;

    public static final int ID_p2 = 5;

    public static final int ID_p4 = 2;

    public static final int ID_p5 = 20;

    public static final int ID_q = 5;

    public static final int ID_q0 = 8;

    public static final int ID_q2 = 6;

    public static final int ID_q3 = 0;

    public static final int ID_q4 = 3;

    public static final int ID_q5 = 21;

    public static final int ID_r = 6;

    public static final int ID_r0 = 9;

    public static final int ID_r2 = 7;

    public static final int ID_r3 = 1;

    public static final int ID_r4 = 4;

    public static final int ID_r5 = 22;

    public static final int ID_s = 7;

    public static final int ID_s0 = 10;

    public static final int ID_s2 = 8;

    public static final int ID_s3 = 2;

    public static final int ID_s4 = 5;

    public static final int ID_s5 = 23;

    public static final int ID_t0 = 11;

    public static final int ID_t2 = 9;

    public static final int ID_t4 = 6;

    public static final int ID_t5 = 24;

    public static final int ID_u0 = 12;

    public static final int ID_u2 = 10;

    public static final int ID_u4 = 7;

    public static final int ID_u5 = 25;

    public static final int ID_v = 0;

    public static final int ID_v0 = 13;

    public static final int ID_v2 = 11;

    public static final int ID_v3 = 0;

    public static final int ID_v5 = 26;

    public static final int ID_w = 1;

    public static final int ID_w0 = 14;

    public static final int ID_w2 = 12;

    public static final int ID_w3 = 1;

    public static final int ID_w5 = 27;

    public static final int ID_x0 = 15;

    public static final int ID_x2 = 13;

    public static final int ID_x3 = 2;

    public static final int ID_x5 = 28;

    public static final int ID_y0 = 16;

    public static final int ID_y2 = 14;

    public static final int ID_y5 = 29;

    public static final int ID_z0 = 17;

    public static final int ID_z2 = 15;

    public static final int ID_z5 = 30;

    /**
     * Public and empty: every member is static, so an instance made here carries no data and each
     * field is still reached through the class name. Declaring the class final blocks subclassing
     * but not construction.
     */
    public ResourceIds() {
    }

    /**
     * Holds 29 values, so valid positions are 0 through 28 and ARRAY_a[29] throws
     * ArrayIndexOutOfBoundsException. Like every ARRAY_ field here, its entries rise strictly, so
     * Arrays.binarySearch(ARRAY_a, v) returns the position of v when v is present; an entry added
     * out of order would make such a search miss values, and any insertion shifts the positions of
     * all later entries by one.
     */
    public static final int[] ARRAY_a = {2130968682, 2130968689, 2130968690, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848,
            2130968849, 2130968889, 2130968906, 2130968907, 2130968931, 2130969020, 2130969027, 2130969035,
            2130969036, 2130969039, 2130969052, 2130969070, 2130969181, 2130969270, 2130969320, 2130969327,
            2130969328, 2130969425, 2130969429, 2130969524, 2130969536};

    /**
     * Every read of ResourceIds.ARRAY_b reaches the one array object made during class
     * initialization. It has length 1, so only index 0 is valid; its value also opens ARRAY_a2 and
     * ARRAY_w1.
     */
    public static final int[] ARRAY_b = {16842931};

    /**
     * Its single value is also the first entry of ARRAY_h0 and appears in ARRAY_r1, ARRAY_s1,
     * ARRAY_u1, ARRAY_U4 and ARRAY_l6.
     */
    public static final int[] ARRAY_c = {16843071};

    /**
     * Empty, with length 0: a for-each loop over it runs zero times, any index including 0 throws
     * ArrayIndexOutOfBoundsException, and Arrays.binarySearch returns -1 for every key.
     */
    public static final int[] ARRAY_d = {};

    /**
     * Five of these six values also appear in ARRAY_a; only 2130968806 does not. Sums of two
     * entries overflow int: 2130968682 + 2130968689 = 4261937371 exceeds Integer.MAX_VALUE
     * (2147483647) and wraps to -33029925, so arithmetic on such values needs long.
     */
    public static final int[] ARRAY_e = {2130968682, 2130968689, 2130968806, 2130969020, 2130969429, 2130969536};

    public static final int[] ARRAY_f = {2130968952, 2130969058};

    /**
     * Its entries 2130969170 and 2130969171 are exactly the two values that ARRAY_B's run from
     * 2130969166 to 2130969180 leaves out.
     */
    public static final int[] ARRAY_g = {16842994, 2130968741, 2130968742, 2130969170, 2130969171, 2130969265, 2130969379, 2130969391};

    /**
     * Same six values in the same order as ARRAY_x4, yet each initializer builds its own array:
     * ARRAY_h == ARRAY_x4 is false while Arrays.equals(ARRAY_h, ARRAY_x4) is true, so the two must
     * be compared by content.
     */
    public static final int[] ARRAY_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * Its second value, 16843161, is ARRAY_y4's only entry and ARRAY_j's first.
     */
    public static final int[] ARRAY_i = {16842960, 16843161};

    public static final int[] ARRAY_j = {16843161, 16843849, 16843850, 16843851};

    public static final int[] ARRAY_k = {16842964, 16843919, 16844096, 2130968931, 2130968953, 2130969160, 2130969161, 2130969419};

    /**
     * Four values with a hole after the second: 2130969415 is skipped, and that value sits in
     * ARRAY_b3 instead.
     */
    public static final int[] ARRAY_t = {2130969413, 2130969414, 2130969416, 2130969417};

    public static final int[] ARRAY_u = {2130969158, 2130969159};

    public static final int[] ARRAY_x = {16843033, 2130969404, 2130969522, 2130969523};

    public static final int[] ARRAY_y = {16843074, 2130969514, 2130969515, 2130969516};

    public static final int[] ARRAY_z = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    public static final int[] ARRAY_A = {16842804, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968915, 2130968916,
            2130968917, 2130968918, 2130968920, 2130968921, 2130968922, 2130968923, 2130968934, 2130968977,
            2130968999, 2130969008, 2130969094, 2130969163, 2130969470, 2130969498};

    /**
     * The longest array here. Its run from 2130968576 to 2130968608 skips only 2130968589, which
     * ARRAY_z3 holds, and the jump from 2130968608 to 2130968612 skips 609 and 611, both in
     * ARRAY_z3, and 610, in ARRAY_m4.
     */
    public static final int[] ARRAY_B = {16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968612, 2130968657, 2130968658, 2130968659, 2130968660, 2130968674,
            2130968716, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968744, 2130968745,
            2130968760, 2130968770, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819,
            2130968820, 2130968827, 2130968828, 2130968835, 2130968859, 2130968903, 2130968904, 2130968905,
            2130968908, 2130968910, 2130968925, 2130968926, 2130968928, 2130968929, 2130968930, 2130969035,
            2130969050, 2130969166, 2130969167, 2130969168, 2130969169, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969295, 2130969296,
            2130969297, 2130969319, 2130969321, 2130969332, 2130969334, 2130969335, 2130969336, 2130969360,
            2130969361, 2130969362, 2130969363, 2130969401, 2130969402, 2130969437, 2130969481, 2130969483,
            2130969484, 2130969485, 2130969487, 2130969488, 2130969489, 2130969490, 2130969493, 2130969494,
            2130969538, 2130969539, 2130969540, 2130969541, 2130969573, 2130969582, 2130969583, 2130969584,
            2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591};

    public static final int[] ARRAY_C = {2130968683, 2130968693, 2130968695, 2130969037, 2130969224, 2130969276, 2130969572};

    public static final int[] ARRAY_D = {16843065, 2130969025, 2130969053, 2130969234, 2130969372, 2130969374, 2130969549, 2130969552,
            2130969554};

    public static final int[] ARRAY_M = {2130968691, 2130968931, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130969028,
            2130969288, 2130969290, 2130969291};

    public static final int[] ARRAY_N = {2130969065};

    public static final int[] ARRAY_O = {16843039, 16843840, 2130968691, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708,
            2130968710, 2130968711, 2130968712, 2130969015, 2130969288, 2130969290, 2130969291, 2130969294,
            2130969366, 2130969369};

    public static final int[] ARRAY_g0 = {2130968661};

    /**
     * Its entries from 2130968850 on are ARRAY_j4's first seven values, 2130968850 to 2130968856,
     * without 2130968852 and 2130968855.
     */
    public static final int[] ARRAY_h0 = {16843071, 16843072, 2130968748, 2130968749, 2130968750, 2130968752, 2130968753, 2130968754,
            2130968850, 2130968851, 2130968853, 2130968854, 2130968856};

    public static final int[] ARRAY_i0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968763, 2130968764,
            2130968767, 2130968768, 2130968771, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777,
            2130968778, 2130968779, 2130968780, 2130968781, 2130968786, 2130968787, 2130968788, 2130968790,
            2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968944,
            2130969026, 2130969040, 2130969044, 2130969345, 2130969366, 2130969369, 2130969376, 2130969495,
            2130969499};

    public static final int[] ARRAY_X0 = {2130968762, 2130968782, 2130968783, 2130968784, 2130969364, 2130969392, 2130969393};

    public static final int[] ARRAY_f1 = {2130969054, 2130969056, 2130969057};

    public static final int[] ARRAY_g1 = {2130968795, 2130968798};

    public static final int[] ARRAY_j1 = {2130968796, 2130969216, 2130969365};

    public static final int[] ARRAY_n1 = {2130968810, 2130968811, 2130968857, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959,
            2130968960, 2130968961, 2130968964, 2130969010, 2130969227, 2130969350, 2130969352, 2130969420,
            2130969524, 2130969526, 2130969527, 2130969537};

    public static final int[] ARRAY_o1 = {2130969102, 2130969103};

    public static final int[] ARRAY_p1 = {16843173, 16843551, 16844359, 2130968662, 2130969090};

    public static final int[] ARRAY_q1 = {16843015, 2130968739, 2130968746, 2130968747};

    public static final int[] ARRAY_r1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968665, 2130968699,
            2130968700, 2130968701, 2130968756, 2130968840, 2130968914, 2130968979, 2130968980, 2130968981,
            2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989,
            2130968990, 2130968991, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130969104,
            2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112,
            2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
            2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144,
            2130969145, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
            2130969154, 2130969259, 2130969260, 2130969303, 2130969310, 2130969558, 2130969560, 2130969574};

    public static final int[] ARRAY_s1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040,
            16843071, 16843072, 16843699, 16843700, 16843840, 2130968699, 2130968700, 2130968701, 2130968756,
            2130968837, 2130968840, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984,
            2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993,
            2130968994, 2130968995, 2130968996, 2130968997, 2130969096, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
            2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969147,
            2130969148, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969157};

    public static final int[] ARRAY_t1 = {2130968842, 2130969314};

    /**
     * Equal to ARRAY_r1 in content and order except that it adds 16843189, 16843190 and 2130968902
     * and omits 2130969574, the last entry of ARRAY_r1. From index 13, where 16843189 sits, onward
     * the positions differ, so an index valid in one array names a different value in the other.
     */
    public static final int[] ARRAY_u1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968665, 2130968699, 2130968700, 2130968701, 2130968756, 2130968840, 2130968902, 2130968914,
            2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986,
            2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968993, 2130968994, 2130968995,
            2130968996, 2130968997, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117,
            2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125,
            2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133,
            2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
            2130969142, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148, 2130969149, 2130969150,
            2130969151, 2130969152, 2130969153, 2130969154, 2130969259, 2130969260, 2130969303, 2130969310,
            2130969558, 2130969560};

    public static final int[] ARRAY_v1 = {2130969089, 2130969418};

    public static final int[] ARRAY_w1 = {16842931, 2130969099, 2130969100, 2130969101, 2130969146, 2130969155, 2130969156};

    /**
     * Its run from 2130968883 to 2130968891 skips 2130968889, which ARRAY_a holds.
     */
    public static final int[] ARRAY_x1 = {2130968673, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130968890,
            2130968891};

    public static final int[] ARRAY_y1 = {2130968671, 2130968672, 2130968696, 2130968813, 2130968919, 2130969014, 2130969400, 2130969502};

    public static final int[] ARRAY_z1 = {2130968809, 2130968931, 2130968962, 2130969026, 2130969376, 2130969389};

    public static final int[] ARRAY_A1 = {2130968702, 2130968703};

    public static final int[] ARRAY_D1 = {16842766, 2130968691, 2130968692, 2130968713, 2130968931, 2130968944, 2130968970, 2130968971,
            2130969026, 2130969038, 2130969226, 2130969326, 2130969345, 2130969366, 2130969369, 2130969376,
            2130969567};

    /**
     * Its single value is the first of ARRAY_A1's two.
     */
    public static final int[] ARRAY_E1 = {2130968702};

    public static final int[] ARRAY_G1 = {2130969079, 2130969164};

    /**
     * Seven consecutive values, 2130969000 through 2130969006; ARRAY_K1 continues the count with
     * 2130969007, 2130969008 and 2130969009.
     */
    public static final int[] ARRAY_J1 = {2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006};

    public static final int[] ARRAY_K1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968998, 2130969007, 2130969008, 2130969009,
            2130969565};

    public static final int[] ARRAY_L1 = {16843017, 16843264, 2130969012};

    public static final int[] ARRAY_P1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};

    public static final int[] ARRAY_Q1 = {16843173, 16844052};

    public static final int[] ARRAY_R1 = {2130968664, 2130968732, 2130968858, 2130968880, 2130969286, 2130969346, 2130969347, 2130969348,
            2130969576};

    /**
     * All four values appear in ARRAY_O in the same order; ARRAY_M holds only the first three.
     */
    public static final int[] ARRAY_S1 = {2130969288, 2130969290, 2130969291, 2130969294};

    public static final int[] ARRAY_T1 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968882, 2130969013, 2130969259, 2130969261, 2130969558, 2130969560};

    /**
     * Both this array and ARRAY_W1 hold 20 values and agree on the first 17; this one ends
     * 2130969578 to 2130969581, ARRAY_W1 ends 2130969577 to 2130969580.
     */
    public static final int[] ARRAY_U1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968882, 2130969013, 2130969259, 2130969261, 2130969558, 2130969560, 2130969578,
            2130969579, 2130969580, 2130969581};

    public static final int[] ARRAY_V1 = {2130968882, 2130968914, 2130969013, 2130969087, 2130969261, 2130969303, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969394, 2130969558};

    public static final int[] ARRAY_W1 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968882, 2130969013, 2130969259, 2130969261, 2130969558, 2130969560, 2130969577,
            2130969578, 2130969579, 2130969580};

    public static final int[] ARRAY_X1 = {2130969013, 2130969261, 2130969262, 2130969263, 2130969278, 2130969280, 2130969281, 2130969562,
            2130969563, 2130969564};

    /**
     * Its run from 2130969104 to 2130969154 skips 2130969135 and 2130969146. ARRAY_r1, ARRAY_s1
     * and ARRAY_u1 skip only 2130969146, which ARRAY_w1 holds, while ARRAY_O3 holds 2130969135.
     */
    public static final int[] ARRAY_Y1 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968699, 2130968700, 2130968701, 2130968756, 2130968840, 2130969104, 2130969105, 2130969106,
            2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114,
            2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122,
            2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969134, 2130969136, 2130969137, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148,
            2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969225, 2130969229,
            2130969233, 2130969237};

    public static final int[] ARRAY_Z1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968907, 2130968909, 2130969230, 2130969375};

    public static final int[] ARRAY_a2 = {16842931, 16842996, 16842997, 16843137};

    /**
     * Its values interleave with ARRAY_f1's: 2130969055 falls between that array's first two, so
     * merging the two into one ascending list means sorting rather than appending.
     */
    public static final int[] ARRAY_b2 = {2130969051, 2130969055};

    public static final int[] ARRAY_e2 = {16843436, 16843437};

    public static final int[] ARRAY_f2 = {2130968684, 2130968685, 2130968686, 2130968687};

    public static final int[] ARRAY_g2 = {2130969193, 2130969194, 2130969195, 2130969196, 2130969197};

    public static final int[] ARRAY_h2 = {16843296};

    public static final int[] ARRAY_j2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968691, 2130968692, 2130968867,
            2130968931, 2130969039, 2130969041, 2130969042, 2130969043, 2130969045, 2130969046, 2130969345,
            2130969366, 2130969369, 2130969421, 2130969422};

    /**
     * Shares its last two values with ARRAY_X0, whose first entry, 2130968762, is one above this
     * array's first.
     */
    public static final int[] ARRAY_D2 = {2130968761, 2130969364, 2130969393};

    /**
     * Ends with 2130969594, the highest value in the class; that is 16514053 below
     * Integer.MAX_VALUE, so adding any larger offset to it overflows int.
     */
    public static final int[] ARRAY_H2 = {16843277, 2130968892, 2130968893, 2130968894, 2130968895, 2130969275, 2130969333, 2130969592,
            2130969593, 2130969594};

    public static final int[] ARRAY_Q2 = {16843191, 16843192, 16843193, 16843194, 2130969063, 2130969072, 2130969073, 2130969080,
            2130969081, 2130969085};

    public static final int[] ARRAY_b3 = {16843237, 2130968751, 2130968763, 2130968765, 2130968766, 2130968767, 2130969345, 2130969366,
            2130969369, 2130969415, 2130969421, 2130969422};

    /**
     * Same two values as ARRAY_f3, but a separate array object; its second value is also
     * ARRAY_B4's only entry.
     */
    public static final int[] ARRAY_c3 = {2130968746, 2130969568};

    public static final int[] ARRAY_f3 = {2130968746, 2130969568};

    /**
     * These two values appear side by side, 2130969369 directly after 2130969366, in ARRAY_O,
     * ARRAY_i0, ARRAY_D1, ARRAY_j2, ARRAY_b3, ARRAY_J3, ARRAY_j4 and ARRAY_U4.
     */
    public static final int[] ARRAY_i3 = {2130969366, 2130969369};

    public static final int[] ARRAY_l3 = {16843958, 16844159, 2130969163};

    /**
     * Differs from ARRAY_l3 only at index 0 (16842804 here, 16843958 there); indexes 1 and 2 hold
     * the same values.
     */
    public static final int[] ARRAY_p3 = {16842804, 16844159, 2130969163};

    public static final int[] ARRAY_t3 = {2130968797, 2130969088};

    public static final int[] ARRAY_u3 = {2130969269, 2130969426, 2130969525};

    public static final int[] ARRAY_y3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    /**
     * Contains ARRAY_y3's first five values but not its last, 16843232: here 16843231 is followed
     * directly by 16843233.
     */
    public static final int[] ARRAY_z3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968663, 2130968843,
            2130969045, 2130969046, 2130969277, 2130969373, 2130969543};

    public static final int[] ARRAY_A3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969325, 2130969423};

    public static final int[] ARRAY_B3 = {2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243};

    public static final int[] ARRAY_C3 = {2130968665, 2130968914, 2130969258, 2130969260, 2130969303, 2130969558};

    public static final int[] ARRAY_D3 = {2130969279, 2130969282};

    public static final int[] ARRAY_E3 = {2130968669, 2130968881, 2130969096, 2130969244, 2130969259, 2130969377};

    public static final int[] ARRAY_F3 = {2130968896, 2130969097};

    public static final int[] ARRAY_G3 = {2130969467, 2130969468, 2130969469};

    public static final int[] ARRAY_H3 = {2130968691, 2130968931, 2130969062, 2130969067, 2130969068, 2130969071, 2130969083, 2130969084,
            2130969085, 2130969093, 2130969231};

    public static final int[] ARRAY_I3 = {2130969019, 2130969232};

    public static final int[] ARRAY_J3 = {16842964, 16842973, 16843039, 2130968931, 2130969019, 2130969062, 2130969064, 2130969066,
            2130969067, 2130969068, 2130969069, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076,
            2130969077, 2130969078, 2130969082, 2130969085, 2130969231, 2130969366, 2130969369};

    public static final int[] ARRAY_K3 = {2130968794, 2130969466};

    public static final int[] ARRAY_L3 = {2130968911, 2130968912, 2130968913, 2130969162, 2130969221, 2130969228, 2130969264, 2130969273,
            2130969283, 2130969544, 2130969545, 2130969546};

    public static final int[] ARRAY_M3 = {16843126, 16843465, 2130969285};

    public static final int[] ARRAY_N3 = {2130969412};

    public static final int[] ARRAY_O3 = {16842972, 16843551, 2130969135, 2130969259, 2130969574};

    /**
     * Its single value is the middle entry of ARRAY_j1.
     */
    public static final int[] ARRAY_P3 = {2130969216};

    public static final int[] ARRAY_R3 = {2130969235, 2130969571};

    public static final int[] ARRAY_S3 = {2130969287, 2130969293};

    public static final int[] ARRAY_T3 = {16842948, 16842987, 16842993, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976,
            2130969098, 2130969344, 2130969399, 2130969405};

    public static final int[] ARRAY_U3 = {2130969059};

    public static final int[] ARRAY_V3 = {2130968709};

    /**
     * Its third value, 16843296, is ARRAY_h2's only entry.
     */
    public static final int[] ARRAY_X3 = {16842970, 16843039, 16843296, 16843364, 2130968799, 2130968836, 2130968897, 2130969016,
            2130969047, 2130969095, 2130969329, 2130969330, 2130969358, 2130969359, 2130969424, 2130969433,
            2130969575};

    /**
     * Ten values from 2130968862 to 2130968872 with 2130968867 skipped; that value sits in
     * ARRAY_j2.
     */
    public static final int[] ARRAY_Y3 = {2130968862, 2130968863, 2130968864, 2130968865, 2130968866, 2130968868, 2130968869, 2130968870,
            2130968871, 2130968872};

    public static final int[] ARRAY_j4 = {2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130968855, 2130968856, 2130969366,
            2130969369, 2130969421, 2130969422};

    public static final int[] ARRAY_k4 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969017, 2130969018, 2130969091, 2130969092,
            2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969511, 2130969512, 2130969513,
            2130969517, 2130969549, 2130969550, 2130969551, 2130969553};

    public static final int[] ARRAY_l4 = {2130969396, 2130969397, 2130969398};

    public static final int[] ARRAY_m4 = {16843039, 2130968610, 2130968666, 2130968688, 2130968691, 2130968692, 2130968931, 2130969222};

    public static final int[] ARRAY_v4 = {16842930, 16843126, 16843131, 16843362, 2130969320};

    /**
     * Shares 2130968841 with ARRAY_o6, where it is the first entry.
     */
    public static final int[] ARRAY_w4 = {16842960, 2130968841};

    public static final int[] ARRAY_x4 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] ARRAY_y4 = {16843161};

    public static final int[] ARRAY_z4 = {2130968898};

    public static final int[] ARRAY_A4 = {16843044, 16843045, 16843074, 2130969378, 2130969403, 2130969435, 2130969436, 2130969438,
            2130969508, 2130969509, 2130969510, 2130969548, 2130969555, 2130969556};

    /**
     * Its single value is the second entry of both ARRAY_c3 and ARRAY_f3.
     */
    public static final int[] ARRAY_B4 = {2130969568};

    public static final int[] ARRAY_C4 = {16842754, 16842994, 16843087};

    /**
     * Holds 26 values, 2130969439 to 2130969465, skipping only 2130969462. So index i holds
     * 2130969439 + i for i from 0 to 22 and 2130969440 + i for i from 23 to 25; for example, index
     * 23 holds 2130969463.
     */
    public static final int[] ARRAY_D4 = {2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446,
            2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454,
            2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969463,
            2130969464, 2130969465};

    /**
     * Its last four values are also ARRAY_A's last four minus two: in ARRAY_A, 2130969094 and
     * 2130969163 sit between 2130969008 and 2130969470.
     */
    public static final int[] ARRAY_E4 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968999, 2130969008, 2130969470, 2130969498};

    public static final int[] ARRAY_S4 = {2130969496};

    public static final int[] ARRAY_U4 = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968721, 2130968722, 2130968723, 2130968724,
            2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968874,
            2130968875, 2130968876, 2130968877, 2130968878, 2130968879, 2130968936, 2130968937, 2130968938,
            2130968939, 2130968940, 2130968941, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949,
            2130968950, 2130968951, 2130968954, 2130969021, 2130969022, 2130969023, 2130969024, 2130969031,
            2130969032, 2130969033, 2130969034, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302,
            2130969311, 2130969312, 2130969313, 2130969322, 2130969323, 2130969324, 2130969366, 2130969369,
            2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969430, 2130969431, 2130969432};

    /**
     * Its first value, 16842804, also opens ARRAY_z, ARRAY_A, ARRAY_i0, ARRAY_p3 and ARRAY_l6.
     */
    public static final int[] ARRAY_g6 = {16842804, 2130968942, 2130968943};

    /**
     * Shares the six consecutive values 2130968844 to 2130968849 with ARRAY_a.
     */
    public static final int[] ARRAY_k6 = {16842927, 16843072, 2130968740, 2130968807, 2130968808, 2130968844, 2130968845, 2130968846,
            2130968847, 2130968848, 2130968849, 2130969181, 2130969182, 2130969223, 2130969231, 2130969267,
            2130969268, 2130969320, 2130969425, 2130969427, 2130969428, 2130969524, 2130969528, 2130969529,
            2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535};

    public static final int[] ARRAY_l6 = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968691};

    /**
     * All eleven values appear in ARRAY_T1 right after its first entry, in the same order, so
     * ARRAY_m6[i] equals ARRAY_T1[i + 1] for each i from 0 to 10.
     */
    public static final int[] ARRAY_m6 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840};

    public static final int[] ARRAY_n6 = {16842960, 2130968680, 2130968838, 2130968839, 2130968927, 2130969097, 2130969256, 2130969303,
            2130969406, 2130969557, 2130969559};

    public static final int[] ARRAY_o6 = {2130968841, 2130969338, 2130969339, 2130969340, 2130969341};

    public static final int[] ARRAY_p6 = {16842752, 16842970, 2130969289, 2130969292, 2130969500};

    public static final int[] ARRAY_q6 = {16842964, 2130968691, 2130968692};

    public static final int[] ARRAY_r6 = {16842948};

    /**
     * Its first value, 16842960, also opens ARRAY_i, ARRAY_w4 and ARRAY_n6, and its second,
     * 16842994, appears in ARRAY_g and ARRAY_C4.
     */
    public static final int[] ARRAY_s6 = {16842960, 16842994, 16842995};

}
