package com.melbelia.kuchiyose_mod.data;

/**  Experience formulas:
 *    At Lv 0 → Lv 1:  7 xp
 *    At Lv 1 → Lv 2:  9 xp
 *    At Lv 2 → Lv 3: 11 xp
 *    ...
 *    At Lv 15 → Lv 16: 37 xp  (2x formula)
 *    At Lv 16 → Lv 17: 42 xp  (5x formula)
 *    ...
 *    At Lv 30 → Lv 31: 112 xp (5x formula)
 *    At Lv 31 → Lv 32: 121 xp (9x formula)
 *    ... */
public class PetLeveling
{
    /**
     * The three pieces join at levels 16 and 31, giving 37, 42 and 112, 121.
     */
    public static long expForNextLevel(int level)
    {
        if (level < 16)          return 2L * level + 7L;
        else if (level < 31)     return 5L * level - 38L;
        else                     return 9L * level - 158L;
    }

    /**
     * Carries the remainder forward and can cross several levels at once. Example: level 1, exp 0,
     * add 20 gives level 3 with exp 0 and returns 2. A non-positive amount changes nothing.
     */
    public static int addExp(PetData pet, long amount)
    {
        if (amount <= 0) return 0;
        pet.exp += amount;
        int gained = 0;
        while (pet.exp >= expForNextLevel(pet.level))
        {
            pet.exp -= expForNextLevel(pet.level);
            pet.level++;
            gained++;
        }
        return gained;
    }
}
