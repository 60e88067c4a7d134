/*
 * Builds a fixed table of named Kana entries, each with a hot-spot point and a selection box
 * placed on a grid of pixel coordinates, and lets callers toggle their selected flags and read
 * them back. The constructor fills the public map once through initKana. After that, pointSelected
 * toggles the one entry whose box holds a clicked point, and areaSelected toggles every entry
 * whose hot spot lies inside a dragged rectangle. getSelectedAndUnselected splits the entries by
 * their current flag. All three methods read or flip the selected flag on the same Kana objects
 * stored in the map, so once construction finishes they may be called in any order.
 */
package com.seldarex.japanese;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * The three public methods are synchronized on this instance, so a toggle and a split of the flags
 * never interleave when both go through these methods. Reading or changing kanaHshMp or a Kana
 * directly does not take that lock.
 */
public class KanaUtil {
  /**
   * Maps each entry's name field to its Kana object. The map is raw-typed, so values are cast back
   * to Kana on every read. Because put replaces the value under an equal key, a second entry with
   * a repeated name would drop the first from every selection method.
   */
  public HashMap kanaHshMp = new HashMap();

  /**
   * Fills the map before the object is returned, so every method below sees the complete table;
   * nothing in this class adds or removes entries afterwards.
   */
  public KanaUtil() {
    initKana();
  }

  /**
   * Registers each entry with the same steps: create it, set the hot spot, set the box height and
   * width, derive the box corner so the box is centred on the hot spot, then put it in the map.
   * The corner must be computed after width and height are set because it reads them. Each new
   * Kana must already own its hotSpot and selection objects, since their fields are written here
   * without being assigned.
   */
  private void initKana() {
    Kana A = new Kana("a");
    // Columns of this first block sit at x = 20, 49, 76, 105 and 133, and rows at y = 48, 81, 115,
    // 149, 182, 216, 249, 284, 316, 350 and 383; the later blocks reuse the same row heights.
    A.hotSpot.x = 20;
    A.hotSpot.y = 48;
    A.selection.height = 20;
    A.selection.width = 20;
    // Worked example: hot spot (20, 48) with a 20 by 20 box gives x = 20 - 20/2 = 10 and y = 48 -
    // 10 = 38. The box then covers x 10 to 29 and y 38 to 57, because Rectangle excludes its right
    // and bottom edges. An odd width would be halved with integer division, rounding down and
    // shifting the box a pixel left of centre.
    A.selection.x = A.hotSpot.x - (A.selection.width / 2);
    A.selection.y = A.hotSpot.y - (A.selection.height / 2);
    // The key comes from the entry's own name field; the selection methods never look entries up
    // by key but scan all values.
    kanaHshMp.put(A.name, A);

    Kana I = new Kana("i");
    // Neighbouring columns are 27 to 29 pixels apart and rows 32 to 35 apart, both wider than the
    // 20-pixel boxes. No two boxes in this block overlap, so a point falls inside at most one of
    // them.
    I.hotSpot.x = 49;
    I.hotSpot.y = 48;
    I.selection.height = 20;
    I.selection.width = 20;
    I.selection.x = I.hotSpot.x - (I.selection.width / 2);
    I.selection.y = I.hotSpot.y - (I.selection.height / 2);
    kanaHshMp.put(I.name, I);

    Kana U = new Kana("u");
    U.hotSpot.x = 76;
    U.hotSpot.y = 48;
    U.selection.height = 20;
    U.selection.width = 20;
    U.selection.x = U.hotSpot.x - (U.selection.width / 2);
    U.selection.y = U.hotSpot.y - (U.selection.height / 2);
    kanaHshMp.put(U.name, U);

    Kana E = new Kana("e");
    E.hotSpot.x = 105;
    E.hotSpot.y = 48;
    E.selection.height = 20;
    E.selection.width = 20;
    E.selection.x = E.hotSpot.x - (E.selection.width / 2);
    E.selection.y = E.hotSpot.y - (E.selection.height / 2);
    kanaHshMp.put(E.name, E);

    Kana O = new Kana("o");
    O.hotSpot.x = 133;
    O.hotSpot.y = 48;
    O.selection.height = 20;
    O.selection.width = 20;
    O.selection.x = O.hotSpot.x - (O.selection.width / 2);
    O.selection.y = O.hotSpot.y - (O.selection.height / 2);
    kanaHshMp.put(O.name, O);

    Kana KA = new Kana("ka");
    KA.hotSpot.x = 20;
    // Each further row keeps the same column positions and changes only y, so a full row is five
    // entries sharing one y value.
    KA.hotSpot.y = 81;
    KA.selection.height = 20;
    KA.selection.width = 20;
    KA.selection.x = KA.hotSpot.x - (KA.selection.width / 2);
    KA.selection.y = KA.hotSpot.y - (KA.selection.height / 2);
    kanaHshMp.put(KA.name, KA);

    Kana KI = new Kana("ki");
    KI.hotSpot.x = 49;
    KI.hotSpot.y = 81;
    KI.selection.height = 20;
    KI.selection.width = 20;
    KI.selection.x = KI.hotSpot.x - (KI.selection.width / 2);
    KI.selection.y = KI.hotSpot.y - (KI.selection.height / 2);
    kanaHshMp.put(KI.name, KI);

    Kana KU = new Kana("ku");
    KU.hotSpot.x = 76;
    KU.hotSpot.y = 81;
    KU.selection.height = 20;
    KU.selection.width = 20;
    KU.selection.x = KU.hotSpot.x - (KU.selection.width / 2);
    KU.selection.y = KU.hotSpot.y - (KU.selection.height / 2);
    kanaHshMp.put(KU.name, KU);

    Kana KE = new Kana("ke");
    KE.hotSpot.x = 105;
    KE.hotSpot.y = 81;
    KE.selection.height = 20;
    KE.selection.width = 20;
    KE.selection.x = KE.hotSpot.x - (KE.selection.width / 2);
    KE.selection.y = KE.hotSpot.y - (KE.selection.height / 2);
    kanaHshMp.put(KE.name, KE);

    Kana KO = new Kana("ko");
    KO.hotSpot.x = 133;
    KO.hotSpot.y = 81;
    KO.selection.height = 20;
    KO.selection.width = 20;
    KO.selection.x = KO.hotSpot.x - (KO.selection.width / 2);
    KO.selection.y = KO.hotSpot.y - (KO.selection.height / 2);
    kanaHshMp.put(KO.name, KO);

    Kana SA = new Kana("sa");
    SA.hotSpot.x = 20;
    SA.hotSpot.y = 115;
    SA.selection.height = 20;
    SA.selection.width = 20;
    SA.selection.x = SA.hotSpot.x - (SA.selection.width / 2);
    SA.selection.y = SA.hotSpot.y - (SA.selection.height / 2);
    kanaHshMp.put(SA.name, SA);

    Kana SHI = new Kana("shi");
    SHI.hotSpot.x = 49;
    SHI.hotSpot.y = 115;
    SHI.selection.height = 20;
    SHI.selection.width = 20;
    SHI.selection.x = SHI.hotSpot.x - (SHI.selection.width / 2);
    SHI.selection.y = SHI.hotSpot.y - (SHI.selection.height / 2);
    kanaHshMp.put(SHI.name, SHI);

    Kana SU = new Kana("su");
    SU.hotSpot.x = 76;
    SU.hotSpot.y = 115;
    SU.selection.height = 20;
    SU.selection.width = 20;
    SU.selection.x = SU.hotSpot.x - (SU.selection.width / 2);
    SU.selection.y = SU.hotSpot.y - (SU.selection.height / 2);
    kanaHshMp.put(SU.name, SU);

    Kana SE = new Kana("se");
    SE.hotSpot.x = 105;
    SE.hotSpot.y = 115;
    SE.selection.height = 20;
    SE.selection.width = 20;
    SE.selection.x = SE.hotSpot.x - (SE.selection.width / 2);
    SE.selection.y = SE.hotSpot.y - (SE.selection.height / 2);
    kanaHshMp.put(SE.name, SE);

    Kana SO = new Kana("so");
    SO.hotSpot.x = 133;
    SO.hotSpot.y = 115;
    SO.selection.height = 20;
    SO.selection.width = 20;
    SO.selection.x = SO.hotSpot.x - (SO.selection.width / 2);
    SO.selection.y = SO.hotSpot.y - (SO.selection.height / 2);
    kanaHshMp.put(SO.name, SO);

    Kana TA = new Kana("ta");
    TA.hotSpot.x = 20;
    TA.hotSpot.y = 149;
    TA.selection.height = 20;
    TA.selection.width = 20;
    TA.selection.x = TA.hotSpot.x - (TA.selection.width / 2);
    TA.selection.y = TA.hotSpot.y - (TA.selection.height / 2);
    kanaHshMp.put(TA.name, TA);

    Kana CHI = new Kana("chi");
    CHI.hotSpot.x = 49;
    CHI.hotSpot.y = 149;
    CHI.selection.height = 20;
    CHI.selection.width = 20;
    CHI.selection.x = CHI.hotSpot.x - (CHI.selection.width / 2);
    CHI.selection.y = CHI.hotSpot.y - (CHI.selection.height / 2);
    kanaHshMp.put(CHI.name, CHI);

    Kana TSU = new Kana("tsu");
    TSU.hotSpot.x = 76;
    TSU.hotSpot.y = 149;
    TSU.selection.height = 20;
    TSU.selection.width = 20;
    TSU.selection.x = TSU.hotSpot.x - (TSU.selection.width / 2);
    TSU.selection.y = TSU.hotSpot.y - (TSU.selection.height / 2);
    kanaHshMp.put(TSU.name, TSU);

    Kana TE = new Kana("te");
    TE.hotSpot.x = 105;
    TE.hotSpot.y = 149;
    TE.selection.height = 20;
    TE.selection.width = 20;
    TE.selection.x = TE.hotSpot.x - (TE.selection.width / 2);
    TE.selection.y = TE.hotSpot.y - (TE.selection.height / 2);
    kanaHshMp.put(TE.name, TE);

    Kana TO = new Kana("to");
    TO.hotSpot.x = 133;
    TO.hotSpot.y = 149;
    TO.selection.height = 20;
    TO.selection.width = 20;
    TO.selection.x = TO.hotSpot.x - (TO.selection.width / 2);
    TO.selection.y = TO.hotSpot.y - (TO.selection.height / 2);
    kanaHshMp.put(TO.name, TO);

    Kana NA = new Kana("na");
    NA.hotSpot.x = 20;
    NA.hotSpot.y = 182;
    NA.selection.height = 20;
    NA.selection.width = 20;
    NA.selection.x = NA.hotSpot.x - (NA.selection.width / 2);
    NA.selection.y = NA.hotSpot.y - (NA.selection.height / 2);
    kanaHshMp.put(NA.name, NA);

    Kana NI = new Kana("ni");
    NI.hotSpot.x = 49;
    NI.hotSpot.y = 182;
    NI.selection.height = 20;
    NI.selection.width = 20;
    NI.selection.x = NI.hotSpot.x - (NI.selection.width / 2);
    NI.selection.y = NI.hotSpot.y - (NI.selection.height / 2);
    kanaHshMp.put(NI.name, NI);

    Kana NU = new Kana("nu");
    NU.hotSpot.x = 76;
    NU.hotSpot.y = 182;
    NU.selection.height = 20;
    NU.selection.width = 20;
    NU.selection.x = NU.hotSpot.x - (NU.selection.width / 2);
    NU.selection.y = NU.hotSpot.y - (NU.selection.height / 2);
    kanaHshMp.put(NU.name, NU);

    Kana NE = new Kana("ne");
    NE.hotSpot.x = 105;
    NE.hotSpot.y = 182;
    NE.selection.height = 20;
    NE.selection.width = 20;
    NE.selection.x = NE.hotSpot.x - (NE.selection.width / 2);
    NE.selection.y = NE.hotSpot.y - (NE.selection.height / 2);
    kanaHshMp.put(NE.name, NE);

    Kana NO = new Kana("no");
    NO.hotSpot.x = 133;
    NO.hotSpot.y = 182;
    NO.selection.height = 20;
    NO.selection.width = 20;
    NO.selection.x = NO.hotSpot.x - (NO.selection.width / 2);
    NO.selection.y = NO.hotSpot.y - (NO.selection.height / 2);
    kanaHshMp.put(NO.name, NO);

    Kana HA = new Kana("ha");
    HA.hotSpot.x = 20;
    HA.hotSpot.y = 216;
    HA.selection.height = 20;
    HA.selection.width = 20;
    HA.selection.x = HA.hotSpot.x - (HA.selection.width / 2);
    HA.selection.y = HA.hotSpot.y - (HA.selection.height / 2);
    kanaHshMp.put(HA.name, HA);

    Kana HI = new Kana("hi");
    HI.hotSpot.x = 49;
    HI.hotSpot.y = 216;
    HI.selection.height = 20;
    HI.selection.width = 20;
    HI.selection.x = HI.hotSpot.x - (HI.selection.width / 2);
    HI.selection.y = HI.hotSpot.y - (HI.selection.height / 2);
    kanaHshMp.put(HI.name, HI);

    Kana FU = new Kana("fu");
    FU.hotSpot.x = 76;
    FU.hotSpot.y = 216;
    FU.selection.height = 20;
    FU.selection.width = 20;
    FU.selection.x = FU.hotSpot.x - (FU.selection.width / 2);
    FU.selection.y = FU.hotSpot.y - (FU.selection.height / 2);
    kanaHshMp.put(FU.name, FU);

    Kana HE = new Kana("he");
    HE.hotSpot.x = 105;
    HE.hotSpot.y = 216;
    HE.selection.height = 20;
    HE.selection.width = 20;
    HE.selection.x = HE.hotSpot.x - (HE.selection.width / 2);
    HE.selection.y = HE.hotSpot.y - (HE.selection.height / 2);
    kanaHshMp.put(HE.name, HE);

    Kana HO = new Kana("ho");
    HO.hotSpot.x = 133;
    HO.hotSpot.y = 216;
    HO.selection.height = 20;
    HO.selection.width = 20;
    HO.selection.x = HO.hotSpot.x - (HO.selection.width / 2);
    HO.selection.y = HO.hotSpot.y - (HO.selection.height / 2);
    kanaHshMp.put(HO.name, HO);

    Kana MA = new Kana("ma");
    MA.hotSpot.x = 20;
    MA.hotSpot.y = 249;
    MA.selection.height = 20;
    MA.selection.width = 20;
    MA.selection.x = MA.hotSpot.x - (MA.selection.width / 2);
    MA.selection.y = MA.hotSpot.y - (MA.selection.height / 2);
    kanaHshMp.put(MA.name, MA);

    Kana MI = new Kana("mi");
    MI.hotSpot.x = 49;
    MI.hotSpot.y = 249;
    MI.selection.height = 20;
    MI.selection.width = 20;
    MI.selection.x = MI.hotSpot.x - (MI.selection.width / 2);
    MI.selection.y = MI.hotSpot.y - (MI.selection.height / 2);
    kanaHshMp.put(MI.name, MI);

    Kana MU = new Kana("mu");
    MU.hotSpot.x = 76;
    MU.hotSpot.y = 249;
    MU.selection.height = 20;
    MU.selection.width = 20;
    MU.selection.x = MU.hotSpot.x - (MU.selection.width / 2);
    MU.selection.y = MU.hotSpot.y - (MU.selection.height / 2);
    kanaHshMp.put(MU.name, MU);

    Kana ME = new Kana("me");
    ME.hotSpot.x = 105;
    ME.hotSpot.y = 249;
    ME.selection.height = 20;
    ME.selection.width = 20;
    ME.selection.x = ME.hotSpot.x - (ME.selection.width / 2);
    ME.selection.y = ME.hotSpot.y - (ME.selection.height / 2);
    kanaHshMp.put(ME.name, ME);

    Kana MO = new Kana("mo");
    MO.hotSpot.x = 133;
    MO.hotSpot.y = 249;
    MO.selection.height = 20;
    MO.selection.width = 20;
    MO.selection.x = MO.hotSpot.x - (MO.selection.width / 2);
    MO.selection.y = MO.hotSpot.y - (MO.selection.height / 2);
    kanaHshMp.put(MO.name, MO);

    Kana YA = new Kana("ya");
    // This row fills only the first, third and fifth columns (x = 20, 76 and 133). There are no
    // boxes or hot spots at 49 or 105 at this height, so clicks or drags there toggle nothing.
    YA.hotSpot.x = 20;
    YA.hotSpot.y = 284;
    YA.selection.height = 20;
    YA.selection.width = 20;
    YA.selection.x = YA.hotSpot.x - (YA.selection.width / 2);
    YA.selection.y = YA.hotSpot.y - (YA.selection.height / 2);
    kanaHshMp.put(YA.name, YA);

    Kana YU = new Kana("yu");
    YU.hotSpot.x = 76;
    YU.hotSpot.y = 284;
    YU.selection.height = 20;
    YU.selection.width = 20;
    YU.selection.x = YU.hotSpot.x - (YU.selection.width / 2);
    YU.selection.y = YU.hotSpot.y - (YU.selection.height / 2);
    kanaHshMp.put(YU.name, YU);

    Kana YO = new Kana("yo");
    YO.hotSpot.x = 133;
    YO.hotSpot.y = 284;
    YO.selection.height = 20;
    YO.selection.width = 20;
    YO.selection.x = YO.hotSpot.x - (YO.selection.width / 2);
    YO.selection.y = YO.hotSpot.y - (YO.selection.height / 2);
    kanaHshMp.put(YO.name, YO);

    Kana RA = new Kana("ra");
    RA.hotSpot.x = 20;
    RA.hotSpot.y = 316;
    RA.selection.height = 20;
    RA.selection.width = 20;
    RA.selection.x = RA.hotSpot.x - (RA.selection.width / 2);
    RA.selection.y = RA.hotSpot.y - (RA.selection.height / 2);
    kanaHshMp.put(RA.name, RA);

    Kana RI = new Kana("ri");
    RI.hotSpot.x = 49;
    RI.hotSpot.y = 316;
    RI.selection.height = 20;
    RI.selection.width = 20;
    RI.selection.x = RI.hotSpot.x - (RI.selection.width / 2);
    RI.selection.y = RI.hotSpot.y - (RI.selection.height / 2);
    kanaHshMp.put(RI.name, RI);

    Kana RU = new Kana("ru");
    RU.hotSpot.x = 76;
    RU.hotSpot.y = 316;
    RU.selection.height = 20;
    RU.selection.width = 20;
    RU.selection.x = RU.hotSpot.x - (RU.selection.width / 2);
    RU.selection.y = RU.hotSpot.y - (RU.selection.height / 2);
    kanaHshMp.put(RU.name, RU);

    Kana RE = new Kana("re");
    RE.hotSpot.x = 105;
    RE.hotSpot.y = 316;
    RE.selection.height = 20;
    RE.selection.width = 20;
    RE.selection.x = RE.hotSpot.x - (RE.selection.width / 2);
    RE.selection.y = RE.hotSpot.y - (RE.selection.height / 2);
    kanaHshMp.put(RE.name, RE);

    Kana RO = new Kana("ro");
    RO.hotSpot.x = 133;
    RO.hotSpot.y = 316;
    RO.selection.height = 20;
    RO.selection.width = 20;
    RO.selection.x = RO.hotSpot.x - (RO.selection.width / 2);
    RO.selection.y = RO.hotSpot.y - (RO.selection.height / 2);
    kanaHshMp.put(RO.name, RO);

    Kana WA = new Kana("wa");
    // Only the outer columns, x = 20 and x = 133, are used in this row.
    WA.hotSpot.x = 20;
    WA.hotSpot.y = 350;
    WA.selection.height = 20;
    WA.selection.width = 20;
    WA.selection.x = WA.hotSpot.x - (WA.selection.width / 2);
    WA.selection.y = WA.hotSpot.y - (WA.selection.height / 2);
    kanaHshMp.put(WA.name, WA);

    Kana WO = new Kana("wo");
    WO.hotSpot.x = 133;
    WO.hotSpot.y = 350;
    WO.selection.height = 20;
    WO.selection.width = 20;
    WO.selection.x = WO.hotSpot.x - (WO.selection.width / 2);
    WO.selection.y = WO.hotSpot.y - (WO.selection.height / 2);
    kanaHshMp.put(WO.name, WO);

    Kana N = new Kana("n");
    // Sits alone at x = 20 on the last row, y = 383; nothing else in the first block shares that
    // height.
    N.hotSpot.x = 20;
    N.hotSpot.y = 383;
    N.selection.height = 20;
    N.selection.width = 20;
    N.selection.x = N.hotSpot.x - (N.selection.width / 2);
    N.selection.y = N.hotSpot.y - (N.selection.height / 2);
    kanaHshMp.put(N.name, N);

    Kana GA = new Kana("ga");
    // A second block starts here, with columns at x = 189, 217, 246, 273 and 302 and the first
    // block's row heights. Its leftmost box spans x 179 to 198, well clear of the first block's
    // rightmost box at 123 to 142.
    GA.hotSpot.x = 189;
    GA.hotSpot.y = 48;
    GA.selection.height = 20;
    GA.selection.width = 20;
    GA.selection.x = GA.hotSpot.x - (GA.selection.width / 2);
    GA.selection.y = GA.hotSpot.y - (GA.selection.height / 2);
    kanaHshMp.put(GA.name, GA);

    Kana GI = new Kana("gi");
    GI.hotSpot.x = 217;
    GI.hotSpot.y = 48;
    GI.selection.height = 20;
    GI.selection.width = 20;
    GI.selection.x = GI.hotSpot.x - (GI.selection.width / 2);
    GI.selection.y = GI.hotSpot.y - (GI.selection.height / 2);
    kanaHshMp.put(GI.name, GI);

    Kana GU = new Kana("gu");
    GU.hotSpot.x = 246;
    GU.hotSpot.y = 48;
    GU.selection.height = 20;
    GU.selection.width = 20;
    GU.selection.x = GU.hotSpot.x - (GU.selection.width / 2);
    GU.selection.y = GU.hotSpot.y - (GU.selection.height / 2);
    kanaHshMp.put(GU.name, GU);

    Kana GE = new Kana("ge");
    GE.hotSpot.x = 273;
    GE.hotSpot.y = 48;
    GE.selection.height = 20;
    GE.selection.width = 20;
    GE.selection.x = GE.hotSpot.x - (GE.selection.width / 2);
    GE.selection.y = GE.hotSpot.y - (GE.selection.height / 2);
    kanaHshMp.put(GE.name, GE);

    Kana GO = new Kana("go");
    GO.hotSpot.x = 302;
    GO.hotSpot.y = 48;
    GO.selection.height = 20;
    GO.selection.width = 20;
    GO.selection.x = GO.hotSpot.x - (GO.selection.width / 2);
    GO.selection.y = GO.hotSpot.y - (GO.selection.height / 2);
    kanaHshMp.put(GO.name, GO);

    Kana ZA = new Kana("za");
    ZA.hotSpot.x = 189;
    ZA.hotSpot.y = 81;
    ZA.selection.height = 20;
    ZA.selection.width = 20;
    ZA.selection.x = ZA.hotSpot.x - (ZA.selection.width / 2);
    ZA.selection.y = ZA.hotSpot.y - (ZA.selection.height / 2);
    kanaHshMp.put(ZA.name, ZA);

    Kana ZI = new Kana("zi");
    ZI.hotSpot.x = 217;
    ZI.hotSpot.y = 81;
    ZI.selection.height = 20;
    ZI.selection.width = 20;
    ZI.selection.x = ZI.hotSpot.x - (ZI.selection.width / 2);
    ZI.selection.y = ZI.hotSpot.y - (ZI.selection.height / 2);
    kanaHshMp.put(ZI.name, ZI);

    Kana ZU = new Kana("zu");
    ZU.hotSpot.x = 246;
    ZU.hotSpot.y = 81;
    ZU.selection.height = 20;
    ZU.selection.width = 20;
    ZU.selection.x = ZU.hotSpot.x - (ZU.selection.width / 2);
    ZU.selection.y = ZU.hotSpot.y - (ZU.selection.height / 2);
    kanaHshMp.put(ZU.name, ZU);

    Kana ZE = new Kana("ze");
    ZE.hotSpot.x = 273;
    ZE.hotSpot.y = 81;
    ZE.selection.height = 20;
    ZE.selection.width = 20;
    ZE.selection.x = ZE.hotSpot.x - (ZE.selection.width / 2);
    ZE.selection.y = ZE.hotSpot.y - (ZE.selection.height / 2);
    kanaHshMp.put(ZE.name, ZE);

    Kana ZO = new Kana("zo");
    ZO.hotSpot.x = 302;
    ZO.hotSpot.y = 81;
    ZO.selection.height = 20;
    ZO.selection.width = 20;
    ZO.selection.x = ZO.hotSpot.x - (ZO.selection.width / 2);
    ZO.selection.y = ZO.hotSpot.y - (ZO.selection.height / 2);
    kanaHshMp.put(ZO.name, ZO);

    Kana DA = new Kana("da");
    DA.hotSpot.x = 189;
    DA.hotSpot.y = 115;
    DA.selection.height = 20;
    DA.selection.width = 20;
    DA.selection.x = DA.hotSpot.x - (DA.selection.width / 2);
    DA.selection.y = DA.hotSpot.y - (DA.selection.height / 2);
    kanaHshMp.put(DA.name, DA);

    Kana DI = new Kana("di");
    DI.hotSpot.x = 217;
    DI.hotSpot.y = 115;
    DI.selection.height = 20;
    DI.selection.width = 20;
    DI.selection.x = DI.hotSpot.x - (DI.selection.width / 2);
    DI.selection.y = DI.hotSpot.y - (DI.selection.height / 2);
    kanaHshMp.put(DI.name, DI);

    Kana DU = new Kana("du");
    DU.hotSpot.x = 246;
    DU.hotSpot.y = 115;
    DU.selection.height = 20;
    DU.selection.width = 20;
    DU.selection.x = DU.hotSpot.x - (DU.selection.width / 2);
    DU.selection.y = DU.hotSpot.y - (DU.selection.height / 2);
    kanaHshMp.put(DU.name, DU);

    Kana DE = new Kana("de");
    DE.hotSpot.x = 273;
    DE.hotSpot.y = 115;
    DE.selection.height = 20;
    DE.selection.width = 20;
    DE.selection.x = DE.hotSpot.x - (DE.selection.width / 2);
    DE.selection.y = DE.hotSpot.y - (DE.selection.height / 2);
    kanaHshMp.put(DE.name, DE);

    Kana DO = new Kana("do");
    DO.hotSpot.x = 302;
    DO.hotSpot.y = 115;
    DO.selection.height = 20;
    DO.selection.width = 20;
    DO.selection.x = DO.hotSpot.x - (DO.selection.width / 2);
    DO.selection.y = DO.hotSpot.y - (DO.selection.height / 2);
    kanaHshMp.put(DO.name, DO);

    Kana BA = new Kana("ba");
    BA.hotSpot.x = 189;
    BA.hotSpot.y = 149;
    BA.selection.height = 20;
    BA.selection.width = 20;
    BA.selection.x = BA.hotSpot.x - (BA.selection.width / 2);
    BA.selection.y = BA.hotSpot.y - (BA.selection.height / 2);
    kanaHshMp.put(BA.name, BA);

    Kana BI = new Kana("bi");
    BI.hotSpot.x = 217;
    BI.hotSpot.y = 149;
    BI.selection.height = 20;
    BI.selection.width = 20;
    BI.selection.x = BI.hotSpot.x - (BI.selection.width / 2);
    BI.selection.y = BI.hotSpot.y - (BI.selection.height / 2);
    kanaHshMp.put(BI.name, BI);

    Kana BU = new Kana("bu");
    BU.hotSpot.x = 246;
    BU.hotSpot.y = 149;
    BU.selection.height = 20;
    BU.selection.width = 20;
    BU.selection.x = BU.hotSpot.x - (BU.selection.width / 2);
    BU.selection.y = BU.hotSpot.y - (BU.selection.height / 2);
    kanaHshMp.put(BU.name, BU);

    Kana BE = new Kana("be");
    BE.hotSpot.x = 273;
    BE.hotSpot.y = 149;
    BE.selection.height = 20;
    BE.selection.width = 20;
    BE.selection.x = BE.hotSpot.x - (BE.selection.width / 2);
    BE.selection.y = BE.hotSpot.y - (BE.selection.height / 2);
    kanaHshMp.put(BE.name, BE);

    Kana BO = new Kana("bo");
    BO.hotSpot.x = 302;
    BO.hotSpot.y = 149;
    BO.selection.height = 20;
    BO.selection.width = 20;
    BO.selection.x = BO.hotSpot.x - (BO.selection.width / 2);
    BO.selection.y = BO.hotSpot.y - (BO.selection.height / 2);
    kanaHshMp.put(BO.name, BO);

    Kana PA = new Kana("pa");
    // This row is placed at y = 216, skipping y = 182 in this block. A drag over that band within
    // these columns finds no hot spot and selects nothing.
    PA.hotSpot.x = 189;
    PA.hotSpot.y = 216;
    PA.selection.height = 20;
    PA.selection.width = 20;
    PA.selection.x = PA.hotSpot.x - (PA.selection.width / 2);
    PA.selection.y = PA.hotSpot.y - (PA.selection.height / 2);
    kanaHshMp.put(PA.name, PA);

    Kana PI = new Kana("pi");
    PI.hotSpot.x = 217;
    PI.hotSpot.y = 216;
    PI.selection.height = 20;
    PI.selection.width = 20;
    PI.selection.x = PI.hotSpot.x - (PI.selection.width / 2);
    PI.selection.y = PI.hotSpot.y - (PI.selection.height / 2);
    kanaHshMp.put(PI.name, PI);

    Kana PU = new Kana("pu");
    PU.hotSpot.x = 246;
    PU.hotSpot.y = 216;
    PU.selection.height = 20;
    PU.selection.width = 20;
    PU.selection.x = PU.hotSpot.x - (PU.selection.width / 2);
    PU.selection.y = PU.hotSpot.y - (PU.selection.height / 2);
    kanaHshMp.put(PU.name, PU);

    Kana PE = new Kana("pe");
    PE.hotSpot.x = 273;
    PE.hotSpot.y = 216;
    PE.selection.height = 20;
    PE.selection.width = 20;
    PE.selection.x = PE.hotSpot.x - (PE.selection.width / 2);
    PE.selection.y = PE.hotSpot.y - (PE.selection.height / 2);
    kanaHshMp.put(PE.name, PE);

    Kana PO = new Kana("po");
    PO.hotSpot.x = 302;
    PO.hotSpot.y = 216;
    PO.selection.height = 20;
    PO.selection.width = 20;
    PO.selection.x = PO.hotSpot.x - (PO.selection.width / 2);
    PO.selection.y = PO.hotSpot.y - (PO.selection.height / 2);
    kanaHshMp.put(PO.name, PO);

    // combined kana use a wider selection box
    Kana KYA = new Kana("kya");
    // Third block, with columns at x = 366, 407 and 449. With width 32 the corner is 366 - 16 =
    // 350, so the box spans x 350 to 381. The next boxes span 391 to 422 and 433 to 464, leaving
    // gaps of 9 and 10 pixels, so these wider boxes still do not overlap.
    KYA.hotSpot.x = 366;
    KYA.hotSpot.y = 48;
    KYA.selection.height = 20;
    // Only the width grows; the height stays 20, so this block keeps the same vertical clearance
    // between rows as the others.
    KYA.selection.width = 32;
    KYA.selection.x = KYA.hotSpot.x - (KYA.selection.width / 2);
    KYA.selection.y = KYA.hotSpot.y - (KYA.selection.height / 2);
    kanaHshMp.put(KYA.name, KYA);

    Kana KYU = new Kana("kyu");
    KYU.hotSpot.x = 407;
    KYU.hotSpot.y = 48;
    KYU.selection.height = 20;
    KYU.selection.width = 32;
    KYU.selection.x = KYU.hotSpot.x - (KYU.selection.width / 2);
    KYU.selection.y = KYU.hotSpot.y - (KYU.selection.height / 2);
    kanaHshMp.put(KYU.name, KYU);

    Kana KYO = new Kana("kyo");
    KYO.hotSpot.x = 449;
    KYO.hotSpot.y = 48;
    KYO.selection.height = 20;
    KYO.selection.width = 32;
    KYO.selection.x = KYO.hotSpot.x - (KYO.selection.width / 2);
    KYO.selection.y = KYO.hotSpot.y - (KYO.selection.height / 2);
    kanaHshMp.put(KYO.name, KYO);

    Kana SHA = new Kana("sha");
    SHA.hotSpot.x = 366;
    SHA.hotSpot.y = 81;
    SHA.selection.height = 20;
    SHA.selection.width = 32;
    SHA.selection.x = SHA.hotSpot.x - (SHA.selection.width / 2);
    SHA.selection.y = SHA.hotSpot.y - (SHA.selection.height / 2);
    kanaHshMp.put(SHA.name, SHA);

    Kana SHU = new Kana("shu");
    SHU.hotSpot.x = 407;
    SHU.hotSpot.y = 81;
    SHU.selection.height = 20;
    SHU.selection.width = 32;
    SHU.selection.x = SHU.hotSpot.x - (SHU.selection.width / 2);
    SHU.selection.y = SHU.hotSpot.y - (SHU.selection.height / 2);
    kanaHshMp.put(SHU.name, SHU);

    Kana SHO = new Kana("sho");
    SHO.hotSpot.x = 449;
    SHO.hotSpot.y = 81;
    SHO.selection.height = 20;
    SHO.selection.width = 32;
    SHO.selection.x = SHO.hotSpot.x - (SHO.selection.width / 2);
    SHO.selection.y = SHO.hotSpot.y - (SHO.selection.height / 2);
    kanaHshMp.put(SHO.name, SHO);

    Kana CHA = new Kana("cha");
    CHA.hotSpot.x = 366;
    CHA.hotSpot.y = 115;
    CHA.selection.height = 20;
    CHA.selection.width = 32;
    CHA.selection.x = CHA.hotSpot.x - (CHA.selection.width / 2);
    CHA.selection.y = CHA.hotSpot.y - (CHA.selection.height / 2);
    kanaHshMp.put(CHA.name, CHA);

    Kana CHU = new Kana("chu");
    CHU.hotSpot.x = 407;
    CHU.hotSpot.y = 115;
    CHU.selection.height = 20;
    CHU.selection.width = 32;
    CHU.selection.x = CHU.hotSpot.x - (CHU.selection.width / 2);
    CHU.selection.y = CHU.hotSpot.y - (CHU.selection.height / 2);
    kanaHshMp.put(CHU.name, CHU);

    Kana CHO = new Kana("cho");
    CHO.hotSpot.x = 449;
    CHO.hotSpot.y = 115;
    CHO.selection.height = 20;
    CHO.selection.width = 32;
    CHO.selection.x = CHO.hotSpot.x - (CHO.selection.width / 2);
    CHO.selection.y = CHO.hotSpot.y - (CHO.selection.height / 2);
    kanaHshMp.put(CHO.name, CHO);

    Kana NYA = new Kana("nya");
    NYA.hotSpot.x = 366;
    NYA.hotSpot.y = 149;
    NYA.selection.height = 20;
    NYA.selection.width = 32;
    NYA.selection.x = NYA.hotSpot.x - (NYA.selection.width / 2);
    NYA.selection.y = NYA.hotSpot.y - (NYA.selection.height / 2);
    kanaHshMp.put(NYA.name, NYA);

    Kana NYU = new Kana("nyu");
    NYU.hotSpot.x = 407;
    NYU.hotSpot.y = 149;
    NYU.selection.height = 20;
    NYU.selection.width = 32;
    NYU.selection.x = NYU.hotSpot.x - (NYU.selection.width / 2);
    NYU.selection.y = NYU.hotSpot.y - (NYU.selection.height / 2);
    kanaHshMp.put(NYU.name, NYU);

    Kana NYO = new Kana("nyo");
    NYO.hotSpot.x = 449;
    NYO.hotSpot.y = 149;
    NYO.selection.height = 20;
    NYO.selection.width = 32;
    NYO.selection.x = NYO.hotSpot.x - (NYO.selection.width / 2);
    NYO.selection.y = NYO.hotSpot.y - (NYO.selection.height / 2);
    kanaHshMp.put(NYO.name, NYO);

    Kana HYA = new Kana("hya");
    HYA.hotSpot.x = 366;
    HYA.hotSpot.y = 182;
    HYA.selection.height = 20;
    HYA.selection.width = 32;
    HYA.selection.x = HYA.hotSpot.x - (HYA.selection.width / 2);
    HYA.selection.y = HYA.hotSpot.y - (HYA.selection.height / 2);
    kanaHshMp.put(HYA.name, HYA);

    Kana HYU = new Kana("hyu");
    HYU.hotSpot.x = 407;
    HYU.hotSpot.y = 182;
    HYU.selection.height = 20;
    HYU.selection.width = 32;
    HYU.selection.x = HYU.hotSpot.x - (HYU.selection.width / 2);
    HYU.selection.y = HYU.hotSpot.y - (HYU.selection.height / 2);
    kanaHshMp.put(HYU.name, HYU);

    Kana HYO = new Kana("hyo");
    HYO.hotSpot.x = 449;
    HYO.hotSpot.y = 182;
    HYO.selection.height = 20;
    HYO.selection.width = 32;
    HYO.selection.x = HYO.hotSpot.x - (HYO.selection.width / 2);
    HYO.selection.y = HYO.hotSpot.y - (HYO.selection.height / 2);
    kanaHshMp.put(HYO.name, HYO);

    Kana MYA = new Kana("mya");
    MYA.hotSpot.x = 366;
    MYA.hotSpot.y = 216;
    MYA.selection.height = 20;
    MYA.selection.width = 32;
    MYA.selection.x = MYA.hotSpot.x - (MYA.selection.width / 2);
    MYA.selection.y = MYA.hotSpot.y - (MYA.selection.height / 2);
    kanaHshMp.put(MYA.name, MYA);

    Kana MYU = new Kana("myu");
    MYU.hotSpot.x = 407;
    MYU.hotSpot.y = 216;
    MYU.selection.height = 20;
    MYU.selection.width = 32;
    MYU.selection.x = MYU.hotSpot.x - (MYU.selection.width / 2);
    MYU.selection.y = MYU.hotSpot.y - (MYU.selection.height / 2);
    kanaHshMp.put(MYU.name, MYU);

    Kana MYO = new Kana("myo");
    MYO.hotSpot.x = 449;
    MYO.hotSpot.y = 216;
    MYO.selection.height = 20;
    MYO.selection.width = 32;
    MYO.selection.x = MYO.hotSpot.x - (MYO.selection.width / 2);
    MYO.selection.y = MYO.hotSpot.y - (MYO.selection.height / 2);
    kanaHshMp.put(MYO.name, MYO);

    Kana RYA = new Kana("rya");
    RYA.hotSpot.x = 366;
    RYA.hotSpot.y = 249;
    RYA.selection.height = 20;
    RYA.selection.width = 32;
    RYA.selection.x = RYA.hotSpot.x - (RYA.selection.width / 2);
    RYA.selection.y = RYA.hotSpot.y - (RYA.selection.height / 2);
    kanaHshMp.put(RYA.name, RYA);

    Kana RYU = new Kana("ryu");
    RYU.hotSpot.x = 407;
    RYU.hotSpot.y = 249;
    RYU.selection.height = 20;
    RYU.selection.width = 32;
    RYU.selection.x = RYU.hotSpot.x - (RYU.selection.width / 2);
    RYU.selection.y = RYU.hotSpot.y - (RYU.selection.height / 2);
    kanaHshMp.put(RYU.name, RYU);

    Kana RYO = new Kana("ryo");
    RYO.hotSpot.x = 449;
    RYO.hotSpot.y = 249;
    RYO.selection.height = 20;
    RYO.selection.width = 32;
    RYO.selection.x = RYO.hotSpot.x - (RYO.selection.width / 2);
    RYO.selection.y = RYO.hotSpot.y - (RYO.selection.height / 2);
    kanaHshMp.put(RYO.name, RYO);

    Kana GYA = new Kana("gya");
    GYA.hotSpot.x = 366;
    GYA.hotSpot.y = 284;
    GYA.selection.height = 20;
    GYA.selection.width = 32;
    GYA.selection.x = GYA.hotSpot.x - (GYA.selection.width / 2);
    GYA.selection.y = GYA.hotSpot.y - (GYA.selection.height / 2);
    kanaHshMp.put(GYA.name, GYA);

    Kana GYU = new Kana("gyu");
    GYU.hotSpot.x = 407;
    GYU.hotSpot.y = 284;
    GYU.selection.height = 20;
    GYU.selection.width = 32;
    GYU.selection.x = GYU.hotSpot.x - (GYU.selection.width / 2);
    GYU.selection.y = GYU.hotSpot.y - (GYU.selection.height / 2);
    kanaHshMp.put(GYU.name, GYU);

    Kana GYO = new Kana("gyo");
    GYO.hotSpot.x = 449;
    GYO.hotSpot.y = 284;
    GYO.selection.height = 20;
    GYO.selection.width = 32;
    GYO.selection.x = GYO.hotSpot.x - (GYO.selection.width / 2);
    GYO.selection.y = GYO.hotSpot.y - (GYO.selection.height / 2);
    kanaHshMp.put(GYO.name, GYO);

    Kana JA = new Kana("ja");
    JA.hotSpot.x = 366;
    JA.hotSpot.y = 316;
    JA.selection.height = 20;
    JA.selection.width = 32;
    JA.selection.x = JA.hotSpot.x - (JA.selection.width / 2);
    JA.selection.y = JA.hotSpot.y - (JA.selection.height / 2);
    kanaHshMp.put(JA.name, JA);

    Kana JU = new Kana("ju");
    JU.hotSpot.x = 407;
    JU.hotSpot.y = 316;
    JU.selection.height = 20;
    JU.selection.width = 32;
    JU.selection.x = JU.hotSpot.x - (JU.selection.width / 2);
    JU.selection.y = JU.hotSpot.y - (JU.selection.height / 2);
    kanaHshMp.put(JU.name, JU);

    Kana JO = new Kana("jo");
    JO.hotSpot.x = 449;
    JO.hotSpot.y = 316;
    JO.selection.height = 20;
    JO.selection.width = 32;
    JO.selection.x = JO.hotSpot.x - (JO.selection.width / 2);
    JO.selection.y = JO.hotSpot.y - (JO.selection.height / 2);
    kanaHshMp.put(JO.name, JO);

    Kana BYA = new Kana("bya");
    BYA.hotSpot.x = 366;
    BYA.hotSpot.y = 350;
    BYA.selection.height = 20;
    BYA.selection.width = 32;
    BYA.selection.x = BYA.hotSpot.x - (BYA.selection.width / 2);
    BYA.selection.y = BYA.hotSpot.y - (BYA.selection.height / 2);
    kanaHshMp.put(BYA.name, BYA);

    Kana BYU = new Kana("byu");
    BYU.hotSpot.x = 407;
    BYU.hotSpot.y = 350;
    BYU.selection.height = 20;
    BYU.selection.width = 32;
    BYU.selection.x = BYU.hotSpot.x - (BYU.selection.width / 2);
    BYU.selection.y = BYU.hotSpot.y - (BYU.selection.height / 2);
    kanaHshMp.put(BYU.name, BYU);

    Kana BYO = new Kana("byo");
    BYO.hotSpot.x = 449;
    BYO.hotSpot.y = 350;
    BYO.selection.height = 20;
    BYO.selection.width = 32;
    BYO.selection.x = BYO.hotSpot.x - (BYO.selection.width / 2);
    BYO.selection.y = BYO.hotSpot.y - (BYO.selection.height / 2);
    kanaHshMp.put(BYO.name, BYO);

    Kana PYA = new Kana("pya");
    PYA.hotSpot.x = 366;
    // Last row of the third block, at y = 383, the same height as the lone entry at the bottom of
    // the first block.
    PYA.hotSpot.y = 383;
    PYA.selection.height = 20;
    PYA.selection.width = 32;
    PYA.selection.x = PYA.hotSpot.x - (PYA.selection.width / 2);
    PYA.selection.y = PYA.hotSpot.y - (PYA.selection.height / 2);
    kanaHshMp.put(PYA.name, PYA);

    Kana PYU = new Kana("pyu");
    PYU.hotSpot.x = 407;
    PYU.hotSpot.y = 383;
    PYU.selection.height = 20;
    PYU.selection.width = 32;
    PYU.selection.x = PYU.hotSpot.x - (PYU.selection.width / 2);
    PYU.selection.y = PYU.hotSpot.y - (PYU.selection.height / 2);
    kanaHshMp.put(PYU.name, PYU);

    Kana PYO = new Kana("pyo");
    PYO.hotSpot.x = 449;
    PYO.hotSpot.y = 383;
    PYO.selection.height = 20;
    PYO.selection.width = 32;
    PYO.selection.x = PYO.hotSpot.x - (PYO.selection.width / 2);
    PYO.selection.y = PYO.hotSpot.y - (PYO.selection.height / 2);
    kanaHshMp.put(PYO.name, PYO);
  }

  /**
   * @return Vector [] array where Vector[0] contains the selected kana,
   * and Vector[1] contains the unselected kana
   */
  public synchronized Vector [] getSelectedAndUnselected(){
    // New Vectors are built on every call, so the caller may add or remove elements without
    // touching the map. The elements are the same Kana objects held in the map, so changing one
    // changes the stored entry.
    Vector [] temp = new Vector[2];
    Vector sel = new Vector();
    Vector unSel = new Vector();

    Kana curKana = null;
    // Every entry goes into exactly one list, so the two sizes always add up to the map size.
    // Order within each list follows HashMap iteration, which has no defined link to insertion
    // order or grid position.
    for (Iterator i = kanaHshMp.values().iterator(); i.hasNext(); ){
      curKana = (Kana) i.next();
      // Reads each flag as it stands now; holding the instance lock keeps a concurrent
      // pointSelected or areaSelected call from flipping flags partway through the split.
      if(curKana.selected){
        sel.add(curKana);
      }
      else{
        unSel.add(curKana);
      }
    }

    // When nothing is selected, element 0 is an empty Vector rather than null, and likewise
    // element 1 when everything is selected.
    temp[0] = sel;
    temp[1] = unSel;

    return temp;
  }

  /**
   * Takes the corners of a dragged rectangle as x1, x2, y1, y2 in that order, not as two points,
   * and toggles the selected flag of every entry whose hot spot lies inside. Because it toggles, a
   * drag over a mix of selected and unselected entries inverts each one rather than selecting them
   * all.
   */
  public synchronized void areaSelected(int x1, int x2, int y1, int y2){
    // Starts as an empty rectangle at the origin. If the corners share an x or a y value, neither
    // matching branch below runs and the width or height stays 0. Rectangle.contains then rejects
    // every point, so a drag with no extent toggles nothing.
    Rectangle area = new Rectangle(0,0,0,0);

    //set x and width first
    if( x1 > x2){
      // Worked example: x1 = 30, x2 = 5 takes this branch, giving x = 5 and width 25, the same
      // rectangle that x1 = 5, x2 = 30 produces through the next branch.
      area.x = x2;
      area.width = x1 - x2;
    }
    else if(x1 < x2){
      area.x = x1;
      area.width = x2 - x1;
    }

    //set y and height last
    if( y1 > y2){
      // Continuing the example with y1 = 60, y2 = 40 gives y = 40 and height 20, so the area
      // covers x 5 to 29 and y 40 to 59. Hot spot (20, 48) is inside and that entry flips, while
      // (49, 48) lies outside.
      area.y = y2;
      area.height = y1 - y2;
    }
    else if(y1 < y2){
      area.y = y1;
      area.height = y2 - y1;
    }

    Kana curKana = null;
    // Visits every entry rather than stopping at a match, because one drag can cover many hot
    // spots.
    for(Iterator iter = kanaHshMp.values().iterator(); iter.hasNext();){
      curKana = (Kana) iter.next();

      // Tests only the hot spot, not the selection box, so a drag must enclose an entry's centre
      // point; a box merely clipped by the drag is left alone. A hot spot exactly on the right or
      // bottom edge counts as outside, so with x 5 and width 25 a hot spot at x 30 is not toggled.
      if(area.contains(curKana.hotSpot)){
        curKana.selected = !curKana.selected;
      }
    }
  }

  /**
   * Toggles the first entry whose selection box contains the point, then stops. A point in no box,
   * such as one in the gaps between columns or rows, changes nothing.
   */
  public synchronized void pointSelected(Point p){
    Kana curKana = null;
    for(Iterator iter = kanaHshMp.values().iterator(); iter.hasNext();){
      curKana = (Kana) iter.next();

      // Tests the box rather than the hot spot, so a click anywhere in the 20 by 20 (or 32 by 20)
      // area around the centre counts. With hot spot (20, 48), the point (29, 57) hits but (30,
      // 48) misses, since the box excludes its right edge at x 30.
      if(curKana.selection.contains(p)){
        curKana.selected = !curKana.selected;
        // Stops after one match, so a single click never toggles more than one entry. With the
        // non-overlapping layout built in initKana at most one box can match anyway. If boxes were
        // placed to overlap, which entry wins would depend on HashMap iteration order.
        break;
      }
    }
  }

}
