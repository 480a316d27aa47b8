/*
 * Open-addressing hash set with linear probing over a power-of-two table. add scrambles hashCode
 * by multiplying with a constant and folding the high 16 bits into the low ones, masks that to a
 * slot, then probes forward until it finds the element or an empty slot. Once size reaches 75% of
 * capacity the table doubles and every entry is rehashed. shiftDelete removes the entry at a given
 * slot and pulls later entries of the same probe run back, so a lookup never stops at a false gap;
 * callers pass the table and mask themselves.
 */
package app.collections;

public final class ObjectHashSet<T> {
    public int size;
    public int mask;
    public int threshold;
    public T[] table;

    public ObjectHashSet() {
        int i = 15;// 初始容量基数
        int x = 32 - Integer.numberOfLeadingZeros(i);// 表示该值所需的位数
        // 15 needs 4 bits, so the table starts at 16 slots, mask 15, threshold 12.
        i = 1 << x;// 取2次幂

        mask = i - 1;
        threshold = (int) (((float) i) * 0.75f);
        table = (T[]) new Object[i];
    }

    public final void add(Object o) {

        // house keeping
        T[] tab = table;
        int mask = this.mask;

        // 计算 index

        int index = o.hashCode() * -1640531527;// 哈希扰动
        index = index ^ index >>> 16;
        index &= mask;

        // 获取元素在容器中的实际存储位置，已存在则直接返回
        if (tab[index] != null) {
            if (tab[index].equals(o)) {
                return;
            }

            while (true) {
                index = index + 1 & mask;
                T next = tab[index];
                if (next == null) {
                    break;
                } else if (next.equals(o)) {
                    return;
                }
            }

        }

        // 写入元素
        tab[index] = (T) o;

        // 长度 +1，并检测容量是否达到上限
        if (++this.size >= this.threshold) {

            // 获取旧临时变量
            T[] oldTable = this.table;
            int oldLength = oldTable.length;
            int newLength = oldLength << 1;
            int newMask = newLength - 1;
            Object[] newTable = new Object[newLength];

            // The rehash walks the old table down from its end and moves exactly size non-null
            // entries, stopping as soon as remaining reaches zero.
            int remaining = this.size;
            int oldIndex = oldLength;

            // 遍历旧数组，重新构造数组
            while (true) {
                int nextRemaining = remaining - 1;
                if (remaining == 0) {
                    break;
                }

                // 找到非 null 的元素
                do {
                    oldIndex--;
                } while (oldTable[oldIndex] == null);

                // 计算 hash，重新取 index
                int index2 = (oldTable[oldIndex].hashCode() * -1640531527);
                index2 = index2 ^ index2 >>> 16;
                index2 &= newMask;

                // 如果元素不为空，则取后面一个位置
                if (newTable[index2] != null) {
                    do {
                        index2 = index2 + 1 & newMask;
                    } while (newTable[index2] != null);
                }

                newTable[index2] = oldTable[oldIndex];
                remaining = nextRemaining;
            }

            this.mask = newMask;
            this.threshold = (int) (((float) newLength) * 0.75f);
            this.table = (T[]) newTable;
        }
    }

    public final void shiftDelete(int pos, int mask, Object[] tab) {
        // size drops up front, so pos must hold a live entry.
        this.size--;
        while (true) {
            int slot = pos + 1;
            while (true) {
                slot &= mask;
                Object obj = tab[slot];
                if (obj == null) {
                    tab[pos] = null;
                    return;
                }
                int hashCode = (-1640531527 * obj.hashCode());
                int home = (hashCode ^ (hashCode >>> 16)) & mask;
                // 元素的理想位置不在循环区间 (pos, slot] 内时，将其前移到空出的位置
                if (pos <= slot ? pos >= home || home > slot : pos >= home && home > slot) {
                    tab[pos] = obj;
                    pos = slot;
                    break;
                }
                slot++;
            }
        }
    }
}
