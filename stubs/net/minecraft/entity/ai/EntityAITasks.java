// Stand-in for Minecraft 1.12.2 (the game is not available here): a mob's task list.
// Each tick a task starts when it should and no running task of higher or equal priority shares its mutex bits
// (a lower one that may be interrupted gives way), stops when it should not continue, and the running ones update.
// A running task taken out of the list, not through func_85156_a, keeps running until it should not continue.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EntityAITasks {
    public final Set<EntityAITaskEntry> field_75782_a = new LinkedHashSet<>();
    private final Set<EntityAITaskEntry> field_75780_b = new LinkedHashSet<>();

    public void func_75776_a(int priority, EntityAIBase task) { field_75782_a.add(new EntityAITaskEntry(priority, task)); }

    /** Takes the task out, stopping it first if it runs. */
    public void func_85156_a(EntityAIBase task) {
        for (EntityAITaskEntry entry : field_75782_a) {
            if (entry.field_75733_a != task) continue;
            if (entry.field_188524_c) stop(entry);
            field_75782_a.remove(entry);
            return;
        }
    }

    /**
     * This stub tries to start tasks on every tick; the game does that only every third tick.
     */
    public void func_75774_a() {
        for (EntityAITaskEntry entry : new ArrayList<>(field_75780_b))
            if (!field_75782_a.contains(entry) && !entry.field_75733_a.func_75253_b()) stop(entry);
        List<EntityAITaskEntry> entries = new ArrayList<>(field_75782_a);
        entries.sort(Comparator.comparingInt(e -> e.field_75731_b));
        for (EntityAITaskEntry entry : entries) {
            if (entry.field_188524_c) {
                if (!canUse(entry) || !entry.field_75733_a.func_75253_b()) stop(entry);
            } else if (canUse(entry) && entry.field_75733_a.func_75250_a()) {
                entry.field_188524_c = true;
                entry.field_75733_a.func_75249_e();
                field_75780_b.add(entry);
            }
        }
        for (EntityAITaskEntry entry : new ArrayList<>(field_75780_b)) entry.field_75733_a.func_75246_d();
    }

    private boolean canUse(EntityAITaskEntry entry) {
        for (EntityAITaskEntry other : field_75780_b) {
            if (other == entry || (entry.field_75733_a.func_75247_h() & other.field_75733_a.func_75247_h()) == 0) continue;
            // The game also blocks behind any running lower-priority task that cannot be
            // interrupted, whether bits are shared or not.
            if (other.field_75731_b <= entry.field_75731_b || !other.field_75733_a.func_75252_g()) return false;
        }
        return true;
    }

    private void stop(EntityAITaskEntry entry) {
        entry.field_188524_c = false;
        entry.field_75733_a.func_75251_c();
        field_75780_b.remove(entry);
    }

    public class EntityAITaskEntry {
        public final EntityAIBase field_75733_a;
        public final int field_75731_b;
        public boolean field_188524_c;

        public EntityAITaskEntry(int priority, EntityAIBase task) {
            this.field_75731_b = priority;
            this.field_75733_a = task;
        }
    }
}
