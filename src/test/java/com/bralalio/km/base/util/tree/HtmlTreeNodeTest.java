/*
 * Builds a three-level tree and checks that getUniqueIndexStr joins 1-based positions from the
 * root with underscores. It also checks that insert, remove by index, remove by node and
 * removeFromParent keep child lists and parent links in step.
 */
package com.bralalio.km.base.util.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class HtmlTreeNodeTest {

    @Test
    public void buildsIndexStringsAndKeepsParentLinksInStep() {
        HtmlTreeNode root = new HtmlTreeNode("root");
        HtmlTreeNode[] level1 = new HtmlTreeNode[3];
        for (int i = 0; i < 3; i++) {
            level1[i] = new HtmlTreeNode("n" + i);
            root.insert(level1[i], i);
        }
        HtmlTreeNode a = new HtmlTreeNode("a");
        HtmlTreeNode leaf = new HtmlTreeNode("leaf");
        level1[2].insert(a, 0);
        level1[2].insert(leaf, 1);

        assertEquals("1", root.getUniqueIndexStr());
        // leaf is child 2 of n2, which is child 3 of root, giving 1_3_2.
        assertEquals("1_3_2", leaf.getUniqueIndexStr());
        assertEquals("1_2", level1[1].getUniqueIndexStr());
        assertSame(root, leaf.getRoot());

        // Inserting a node that already has a parent moves it: leaf leaves n2's children, so n2
        // keeps only a.
        level1[0].insert(leaf, 0);
        assertEquals(1, level1[2].getChildCount());
        assertSame(level1[0], leaf.getParent());

        // Removing index 1 drops n1, clears its parent and moves n2 down to index 1.
        root.remove(1);
        assertNull(level1[1].getParent());
        assertSame(level1[2], root.getChildAt(1));
        root.remove(level1[2]);
        assertNull(level1[2].getParent());
        leaf.removeFromParent();
        assertNull(leaf.getParent());
        assertEquals(0, level1[0].getChildCount());
        assertEquals(1, root.getChildCount());
    }
}
