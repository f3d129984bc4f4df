/*
 * Builds a fixed table of 31 levels as LevelAtrs objects in the static array L, where index 0 is
 * level 1. Call loadLevels before reading any entry, because until then every slot of L is null
 * and so is girlPosition. Each level takes a wave table and a life table from TypesArray and
 * shares one girl position. Every level except level 1 also shares one static array of three roach
 * homes. A level may add an obstacle rectangle with a resource path, or a shorter spawn delay.
 */
package com.lorretix.kids.levels;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

public final class Levels {

    /**
     * loadLevels assigns this one Vector2 by reference to every level, so all 31 entries hold the
     * same object. Changing its x or y moves the girl on every level at once.
     */
    public static Vector2 girlPosition;

    /**
     * Sized to exactly the 31 levels filled below, so adding a level means enlarging this array,
     * or the new assignment throws ArrayIndexOutOfBoundsException. Each entry's levelID equals its
     * index here.
     */
    public static LevelAtrs[] L = new LevelAtrs[31];

    /**
     * Computed once, when the class is initialised, from the KillTheRoach constants as they stand
     * then, and shared as one array object by levels 2 to 31. All three homes have the same x: the
     * wall width plus a 0.1 gap plus half a home size. The y values sit at half, a fifth and four
     * fifths of the world height, so a height of 20 gives y 10, 4 and 16.
     */
    private static Vector2[] homes = {
            //Прямо напротив девочки
            new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*0.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.5f),
            new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*0.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.2f),
            new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*0.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.8f)
    };


    /**
     * Each call creates new LevelAtrs objects and a new girl position, replacing what L held
     * before, while homes keeps its single array. Fields a level does not set keep the constructor
     * defaults.
     */
    public static void loadLevels(){

        // One girl radius in from the right edge of the world, at mid height. For a world 40 wide
        // and 20 tall with a radius of 2 this gives (38, 10).
        girlPosition = new Vector2(KillTheRoach.WORLD_SIZE_NEEDED.x - KillTheRoach.GIRL_RADIUS,
                KillTheRoach.WORLD_SIZE_NEEDED.y*0.5f);

        //Уровень 1
        L[0] = new LevelAtrs();
        // On every level, types and lifes come from the matching lN and lN_lifes pair, so the two
        // arrays of a level always belong together.
        L[0].roachTypes = TypesArray.l1;
        L[0].roachLifes = TypesArray.l1_lifes;
        L[0].girlPosition = girlPosition;
        // Level 1 alone gets its own array of five homes. The first three repeat the coordinates
        // of homes but are built as new objects. The last two sit two home sizes further right
        // (2.5 minus 0.5), at 95 and 5 percent of the world height.
        Vector2 homes_1[] = {
                //Прямо напротив девочки
                new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*0.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.5f),
                new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*0.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.2f),
                new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*0.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.8f),
                //Два домика справа
                new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*2.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.95f),
                new Vector2(KillTheRoach.WALLS_WHIDE + 0.1f + KillTheRoach.ROACH_HOMES_SIZE*2.5f, KillTheRoach.WORLD_SIZE_NEEDED.y*0.05f)
        };
        L[0].roachHomePos = homes_1;
        // L[0] sets no backGround, so its texture stays null from the constructor.
        L[0].levelID = 0;
        //---------------------------------------------------------



        //уровень 2
        L[1] = new LevelAtrs();
        L[1].roachTypes = TypesArray.l2;
        L[1].roachLifes = TypesArray.l2_lifes;
        L[1].girlPosition = girlPosition;
        L[1].roachHomePos = homes;
        L[1].levelID = 1;
        // The texture reference is read from Assets at the moment of this call. If Assets later
        // assigns a new texture to that field, this level keeps the old one.
        L[1].backGround = Assets.BACK_OILCLOTH;
        //---------------------------------------------------------



        //уровень 3
        L[2] = new LevelAtrs();
        L[2].roachTypes = TypesArray.l3;
        L[2].roachLifes = TypesArray.l3_lifes;
        L[2].girlPosition = girlPosition;
        L[2].roachHomePos = homes;
        L[2].levelID = 2;
        L[2].backGround = Assets.BACK_OILCLOTH;
        //---------------------------------------------------------



        //уровень 4
        L[3] = new LevelAtrs();
        L[3].roachTypes = TypesArray.l4;
        L[3].roachLifes = TypesArray.l4_lifes;
        L[3].girlPosition = girlPosition;
        L[3].roachHomePos = homes;
        // When a level sets crimpBounds it always sets crimpStrings right after, so the two are
        // null or non-null together. Rectangle takes x, y, width and height, so this obstacle
        // spans x 15 to 27 and y 12 to 15.
        L[3].crimpBounds = new Rectangle(15, 12, 12, 3);
        L[3].crimpStrings = "crimps/vilka";
        L[3].levelID = 3;
        L[3].backGround = Assets.BACK_TILE;
        //---------------------------------------------------------



        //уровень 5
        L[4] = new LevelAtrs();
        L[4].roachTypes = TypesArray.l5;
        L[4].roachLifes = TypesArray.l5_lifes;
        L[4].girlPosition = girlPosition;
        L[4].roachHomePos = homes;
        L[4].levelID = 4;
        L[4].backGround = Assets.BACK_TILE;
        //---------------------------------------------------------



        //уровень 6
        L[5] = new LevelAtrs();
        L[5].roachTypes = TypesArray.l6;
        L[5].roachLifes = TypesArray.l6_lifes;
        L[5].girlPosition = girlPosition;
        L[5].roachHomePos = homes;
        L[5].levelID = 5;
        L[5].backGround = Assets.BACK_TILE;
        //---------------------------------------------------------



        //уровень 7
        L[6] = new LevelAtrs();
        L[6].roachTypes = TypesArray.l7;
        L[6].roachLifes = TypesArray.l7_lifes;
        L[6].girlPosition = girlPosition;
        L[6].roachHomePos = homes;
        // A 5 by 5 obstacle with its corner at (15, 9). Level 10 uses the same path with a 9 by 9
        // rectangle, so one resource path can take different bounds per level.
        L[6].crimpBounds = new Rectangle(15, 9, 5, 5);
        L[6].crimpStrings = "crimps/baranka";
        L[6].levelID = 6;
        L[6].backGround = Assets.BACK_WOOD;
        //---------------------------------------------------------



        //уровень 8
        L[7] = new LevelAtrs();
        L[7].roachTypes = TypesArray.l8;
        L[7].roachLifes = TypesArray.l8_lifes;
        L[7].girlPosition = girlPosition;
        L[7].roachHomePos = homes;
        L[7].backGround = Assets.BACK_WOOD;
        L[7].levelID = 7;
        //---------------------------------------------------------



        //уровень 9
        L[8] = new LevelAtrs();
        L[8].roachTypes = TypesArray.l9;
        L[8].roachLifes = TypesArray.l9_lifes;
        L[8].girlPosition = girlPosition;
        L[8].roachHomePos = homes;
        L[8].backGround = Assets.BACK_WOOD;
        L[8].levelID = 8;
        //---------------------------------------------------------



        //уровень 10
        L[9] = new LevelAtrs();
        L[9].roachTypes = TypesArray.l10;
        L[9].roachLifes = TypesArray.l10_lifes;
        L[9].girlPosition = girlPosition;
        L[9].roachHomePos = homes;
        L[9].crimpBounds = new Rectangle(15, 9, 9, 9);
        L[9].crimpStrings = "crimps/baranka";
        L[9].backGround = Assets.BACK_WOOD;
        L[9].levelID = 9;
        //---------------------------------------------------------



        //уровень 11
        L[10] = new LevelAtrs();
        L[10].roachTypes = TypesArray.l11;
        L[10].roachLifes = TypesArray.l11_lifes;
        L[10].girlPosition = girlPosition;
        L[10].roachHomePos = homes;
        L[10].backGround = Assets.BACK_OILCLOTH;
        L[10].levelID = 10;
        //---------------------------------------------------------



        //уровень 12
        L[11] = new LevelAtrs();
        L[11].roachTypes = TypesArray.l12;
        L[11].roachLifes = TypesArray.l12_lifes;
        L[11].girlPosition = girlPosition;
        L[11].roachHomePos = homes;
        L[11].levelID = 11;
        L[11].backGround = Assets.BACK_WOOD;
        //---------------------------------------------------------



        //уровень 13
        L[12] = new LevelAtrs();
        L[12].roachTypes = TypesArray.l13;
        L[12].roachLifes = TypesArray.l13_lifes;
        L[12].girlPosition = girlPosition;
        L[12].roachHomePos = homes;
        L[12].crimpBounds = new Rectangle(16, 10, 6, 12);
        L[12].crimpStrings = "crimps/baranka_half";
        L[12].backGround = Assets.BACK_OILCLOTH;
        L[12].levelID = 12;
        //---------------------------------------------------------



        //уровень 14
        L[13] = new LevelAtrs();
        // Level 14 uses the l12 tables, the very arrays of level 12; because the arrays are shared
        // by reference, editing one changes both levels. Most of levels 16 to 31 reuse earlier
        // tables in the same way.
        L[13].roachTypes = TypesArray.l12;
        L[13].roachLifes = TypesArray.l12_lifes;
        L[13].girlPosition = girlPosition;
        L[13].roachHomePos = homes;
        L[13].backGround = Assets.BACK_OILCLOTH;
        L[13].levelID = 13;
        //---------------------------------------------------------



        //уровень 15
        L[14] = new LevelAtrs();
        L[14].roachTypes = TypesArray.l14;
        L[14].roachLifes = TypesArray.l14_lifes;
        L[14].girlPosition = girlPosition;
        L[14].roachHomePos = homes;
        L[14].levelID = 14;
        L[14].backGround = Assets.BACK_TILE;
        //---------------------------------------------------------



        //уровень 16
        L[15] = new LevelAtrs();
        L[15].roachTypes = TypesArray.l11;
        L[15].roachLifes = TypesArray.l11_lifes;
        L[15].girlPosition = girlPosition;
        L[15].roachHomePos = homes;
        L[15].backGround = Assets.BACK_TILE;
        L[15].levelID = 15;
        //---------------------------------------------------------



        //уровень 17
        L[16] = new LevelAtrs();
        L[16].roachTypes = TypesArray.l7;
        L[16].roachLifes = TypesArray.l7_lifes;
        L[16].girlPosition = girlPosition;
        L[16].roachHomePos = homes;
        L[16].backGround = Assets.BACK_WOOD;
        L[16].levelID = 16;
        //---------------------------------------------------------



        //уровень 18
        L[17] = new LevelAtrs();
        L[17].roachTypes = TypesArray.l10;
        L[17].roachLifes = TypesArray.l10_lifes;
        L[17].girlPosition = girlPosition;
        L[17].roachHomePos = homes;
        // Keeps level 10's l10 tables but pairs them with an obstacle from a different path, 12 by
        // 6 from (16, 10).
        L[17].crimpBounds = new Rectangle(16, 10, 12, 6);
        L[17].crimpStrings = "crimps/lojka";
        L[17].levelID = 17;
        L[17].backGround = Assets.BACK_OILCLOTH;
        //---------------------------------------------------------



        //уровень 19
        L[18] = new LevelAtrs();
        L[18].roachTypes = TypesArray.l12;
        L[18].roachLifes = TypesArray.l12_lifes;
        L[18].girlPosition = girlPosition;
        L[18].roachHomePos = homes;
        L[18].levelID = 18;
        L[18].backGround = Assets.BACK_TILE;
        //---------------------------------------------------------



        //уровень 20
        L[19] = new LevelAtrs();
        L[19].roachTypes = TypesArray.l13;
        L[19].roachLifes = TypesArray.l13_lifes;
        L[19].girlPosition = girlPosition;
        L[19].roachHomePos = homes;
        L[19].backGround = Assets.BACK_TILE;
        L[19].levelID = 19;
        //---------------------------------------------------------



        //уровень 21
        L[20] = new LevelAtrs();
        L[20].roachTypes = TypesArray.l14;
        L[20].roachLifes = TypesArray.l14_lifes;
        L[20].girlPosition = girlPosition;
        L[20].roachHomePos = homes;
        L[20].backGround = Assets.BACK_OILCLOTH;
        L[20].levelID = 20;
        //---------------------------------------------------------



        //уровень 22
        L[21] = new LevelAtrs();
        L[21].roachTypes = TypesArray.l6;
        L[21].roachLifes = TypesArray.l6_lifes;
        L[21].girlPosition = girlPosition;
        L[21].roachHomePos = homes;
        // Spans x 13 to 20 and y 11 to 25, using the same path as level 13 but with different
        // bounds.
        L[21].crimpBounds = new Rectangle(13, 11, 7, 14);
        L[21].crimpStrings = "crimps/baranka_half";
        L[21].backGround = Assets.BACK_WOOD;
        L[21].levelID = 21;
        //---------------------------------------------------------



        //уровень 23
        L[22] = new LevelAtrs();
        L[22].roachTypes = TypesArray.l13;
        L[22].roachLifes = TypesArray.l13_lifes;
        L[22].girlPosition = girlPosition;
        L[22].roachHomePos = homes;
        L[22].backGround = Assets.BACK_WOOD;
        L[22].levelID = 22;
        //---------------------------------------------------------



        //уровень 24
        L[23] = new LevelAtrs();
        L[23].roachTypes = TypesArray.l15;
        L[23].roachLifes = TypesArray.l15_lifes;
        L[23].girlPosition = girlPosition;
        L[23].roachHomePos = homes;
        L[23].backGround = Assets.BACK_OILCLOTH;
        L[23].levelID = 23;
        //---------------------------------------------------------



        //уровень 25
        L[24] = new LevelAtrs();
        L[24].roachTypes = TypesArray.l14;
        L[24].roachLifes = TypesArray.l14_lifes;
        L[24].girlPosition = girlPosition;
        L[24].roachHomePos = homes;
        L[24].backGround = Assets.BACK_WOOD;
        L[24].levelID = 24;
        //---------------------------------------------------------



        //уровень 26
        L[25] = new LevelAtrs();
        L[25].roachTypes = TypesArray.l12;
        L[25].roachLifes = TypesArray.l12_lifes;
        L[25].girlPosition = girlPosition;
        L[25].roachHomePos = homes;
        L[25].levelID = 25;
        L[25].backGround = Assets.BACK_WOOD;
        // Half the constructor default of 2000000000. Levels 26 to 29 use this value, level 30
        // lowers it to 700000000, and level 31 lowers it to 500000000, a quarter of the default.
        L[25].roachSpawnDelay = 1000000000;
        //---------------------------------------------------------



        //уровень 27
        L[26] = new LevelAtrs();
        L[26].roachTypes = TypesArray.l13;
        L[26].roachLifes = TypesArray.l13_lifes;
        L[26].girlPosition = girlPosition;
        L[26].roachHomePos = homes;
        L[26].crimpBounds = new Rectangle(16, 10, 9, 9);
        L[26].crimpStrings = "crimps/cup";
        L[26].levelID = 26;
        L[26].backGround = Assets.BACK_OILCLOTH;
        L[26].roachSpawnDelay = 1000000000;
        //---------------------------------------------------------



        //уровень 28
        L[27] = new LevelAtrs();
        L[27].roachTypes = TypesArray.l14;
        L[27].roachLifes = TypesArray.l14_lifes;
        L[27].girlPosition = girlPosition;
        L[27].roachHomePos = homes;
        L[27].levelID = 27;
        L[27].backGround = Assets.BACK_OILCLOTH;
        L[27].roachSpawnDelay = 1000000000;
        //---------------------------------------------------------



        //уровень 29
        L[28] = new LevelAtrs();
        L[28].roachTypes = TypesArray.l15;
        L[28].roachLifes = TypesArray.l15_lifes;
        L[28].girlPosition = girlPosition;
        L[28].roachHomePos = homes;
        L[28].levelID = 28;
        L[28].backGround = Assets.BACK_WOOD;
        L[28].roachSpawnDelay = 1000000000;
        //---------------------------------------------------------



        //уровень 30
        L[29] = new LevelAtrs();
        L[29].roachTypes = TypesArray.l15;
        L[29].roachLifes = TypesArray.l15_lifes;
        L[29].girlPosition = girlPosition;
        L[29].roachHomePos = homes;
        L[29].roachSpawnDelay = 700000000;
        L[29].backGround = Assets.BACK_WOOD;
        L[29].levelID = 29;
        //---------------------------------------------------------



        //уровень 31
        L[30] = new LevelAtrs();
        L[30].roachTypes = TypesArray.l16;
        L[30].roachLifes = TypesArray.l16_lifes;
        L[30].girlPosition = girlPosition;
        L[30].roachHomePos = homes;
        L[30].roachSpawnDelay = 500000000;


        // At 12 by 12 from (16, 10), this is the largest obstacle of all the levels. It uses the
        // same path as level 27's 9 by 9 rectangle.
        L[30].crimpBounds = new Rectangle(16, 10, 12, 12);
        L[30].crimpStrings = "crimps/cup";
        // The order of assignments within a block does not matter, since loadLevels never reads
        // back an entry it has written.
        L[30].levelID = 30;
        L[30].backGround = Assets.BACK_OILCLOTH;
        //---------------------------------------------------------


    }

}
