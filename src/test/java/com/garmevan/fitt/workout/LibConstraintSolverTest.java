/*
 * Tests the constraint layout solver pieces directly, building widgets, anchors and chains by hand
 * instead of inflating views. Helpers build a 300-wide parent holding a two-widget horizontal
 * chain and a solver with a variable for every anchor; tests then run ChainSolver or
 * ChainOptimizer on it and read rows or resolved positions back. Chain tests either fill solver
 * rows, for spread and weighted chains, or resolve the parent's ends first so the optimizer places
 * widgets directly. Other tests cover dimension links, match-parent children, guidelines, the
 * growable ItemList, StateSnapshot and ValueController.
 */
package com.garmevan.fitt.workout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Constraint solver: chains, guidelines, widget lists, snapshots and resolution nodes. */
public class LibConstraintSolverTest {

    private static void connect(Anchor from, Anchor to, int margin) {
        from.connect(to, margin, Anchor.RefStrength.STRONG, 0);
    }

    /** parent(width 300) | 10 A(50) <-> B(50) 10 | as one horizontal chain. */
    private static ConstraintWidgetContainer chainOfTwo(ConstraintWidget a, ConstraintWidget b) {
        ConstraintWidgetContainer parent = new ConstraintWidgetContainer();
        parent.setWidth(300);
        for (ConstraintWidget widget : new ConstraintWidget[]{a, b}) {
            widget.parent = parent;
            widget.setWidth(50);
        }
        connect(a.left, parent.left, 10);
        // The two widgets are linked in both directions, and the first test expects solveChains to
        // record b as a's next widget.
        connect(a.right, b.left, 0);
        connect(b.left, a.right, 0);
        connect(b.right, parent.right, 10);
        // Registers a as the head of the only horizontal chain; the size field tells the solver
        // how many entries of the array to read.
        parent.horizontalChains[0] = new ChainLink(a, 0);
        parent.horizontalChainsSize = 1;
        return parent;
    }

    private static ConstraintSolver2 solverFor(ConstraintWidget... widgets) {
        // Every anchor of every widget gets a solver variable before any row refers to it; the
        // optimizer tests skip this and use an empty solver.
        ConstraintSolver2 system = new ConstraintSolver2();
        for (ConstraintWidget widget : widgets) {
            for (Anchor anchor : widget.anchors) {
                system.createObjectVariable(anchor);
            }
        }
        return system;
    }

    @Test
    public void chainSolverAddsSpreadChainEquations() {
        ConstraintWidget a = new ConstraintWidget();
        ConstraintWidget b = new ConstraintWidget();
        ConstraintWidgetContainer parent = chainOfTwo(a, b);
        ConstraintSolver2 system = solverFor(parent, a, b);
        // Fixing parent.left to 0 is row 0, so the chain's first row is at index 1.
        system.addEquality(parent.left.solverVariable, 0);

        ChainSolver.solveChains(parent, system, 0);

        SolverRow first = system.rows.get(1);
        assertEquals("=", first.op);
        assertSame(a.left.solverVariable, first.vars[0]);
        assertSame(parent.left.solverVariable, first.vars[1]);
        // That first row ties a.left to parent.left with the 10 margin, so a.left solves to 10.
        assertEquals(10f, first.values[0], 0f);
        assertEquals(10, system.getObjectVariableValue(a.left));
        SolverRow last = system.rows.get(system.rows.size() - 1);
        // The chain ends with a centering row whose fourth variable is b.right.
        assertEquals("center", last.op);
        assertSame(b.right.solverVariable, last.vars[3]);
        assertSame(b, a.nextInChain[0]);
    }

    @Test
    public void weightedChainSharesTheTotalWeight() {
        ConstraintWidget a = new ConstraintWidget();
        ConstraintWidget b = new ConstraintWidget();
        ConstraintWidgetContainer parent = chainOfTwo(a, b);
        // Both widgets take their width from the constraints, with weights 1 and 3.
        a.dimensionBehaviours[0] = b.dimensionBehaviours[0] = ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;
        a.weights[0] = 1;
        b.weights[0] = 3;
        ConstraintSolver2 system = solverFor(parent, a, b);

        ChainSolver.solveChains(parent, system, 0);

        int weighted = 0;
        for (SolverRow row : system.rows) {
            if (row.op.equals("weighted")) {
                weighted++;
                // The single weighted row carries a's weight 1, the total 1 + 3 = 4 and b's weight
                // 3.
                assertEquals(1f, row.values[0], 0f);
                assertEquals(4f, row.values[1], 0f);
                assertEquals(3f, row.values[2], 0f);
            }
        }
        assertEquals(1, weighted);
    }

    @Test
    public void optimizerPlacesSpreadChainFromResolvedEnds() {
        ConstraintWidget a = new ConstraintWidget();
        ConstraintWidget b = new ConstraintWidget();
        ConstraintWidgetContainer parent = chainOfTwo(a, b);
        parent.optimizationLevel = 4;
        // Resolution nodes are built for both widgets and the parent's edges resolved to 0 and 300
        // before solving, so the optimizer has fixed ends to place the chain between.
        a.updateResolutionNodes();
        b.updateResolutionNodes();
        parent.left.getResolutionNode().resolve(null, 0);
        parent.right.getResolutionNode().resolve(null, 300);
        ConstraintSolver2 system = new ConstraintSolver2();

        ChainSolver.solveChains(parent, system, 0);

        // 300 - 100 of widgets - 20 of margins leaves 180: three gaps of 60.
        assertEquals(70, system.getObjectVariableValue(a.left));
        // a.right = 70 + 50; b.left adds the middle gap, 120 + 60 = 180; b.right = 180 + 50 = 230,
        // and the last gap of 60 plus the 10 margin reaches 300.
        assertEquals(120, system.getObjectVariableValue(a.right));
        assertEquals(180, system.getObjectVariableValue(b.left));
        assertEquals(230, system.getObjectVariableValue(b.right));
    }

    @Test
    public void packedChainUsesHeadBias() {
        ConstraintWidget a = new ConstraintWidget();
        ConstraintWidget b = new ConstraintWidget();
        ConstraintWidgetContainer parent = chainOfTwo(a, b);
        // With these head settings the chain is expected packed against the start.
        a.horizontalChainStyle = 2;
        a.horizontalWeight = 0f;
        a.updateResolutionNodes();
        b.updateResolutionNodes();
        parent.left.getResolutionNode().resolve(null, 0);
        parent.right.getResolutionNode().resolve(null, 300);
        // The chain is prepared before applyChainConstraints, which must return true for this
        // layout.
        parent.horizontalChains[0].prepare();
        ConstraintSolver2 system = new ConstraintSolver2();

        assertTrue(ChainOptimizer.applyChainConstraints(parent, system, 0, 0, parent.horizontalChains[0]));
        assertEquals(10, system.getObjectVariableValue(a.left));
        // a starts after the 10 margin and b right after a's 50 width: 10 + 50 = 60.
        assertEquals(60, system.getObjectVariableValue(b.left));
    }

    @Test
    public void dimensionLinksResolveTheEndFromTheStart() {
        ConstraintWidget parent = new ConstraintWidget();
        ConstraintWidget widget = new ConstraintWidget();
        widget.parent = parent;
        widget.setWidth(100);
        connect(widget.left, parent.left, 20);

        // Dimension links are applied before parent.left resolves, so resolving it propagates to
        // the widget's edges.
        ChainOptimizer.applyDimensionConstraints(0, widget);
        parent.left.getResolutionNode().resolve(null, 0);

        SolverVariable right = widget.right.getResolutionNode();
        assertEquals(1, right.resolved);
        // 0 + margin 20 + width 100 = 120 for the right edge.
        assertEquals(120f, right.resolvedOffset, 0f);
    }

    @Test
    public void verticallyAnchoredEdgesFollowTheHeight() {
        ConstraintWidget parent = new ConstraintWidget();
        for (ConstraintWidget.DimensionBehaviour height : new ConstraintWidget.DimensionBehaviour[]{
                ConstraintWidget.DimensionBehaviour.FIXED, ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT}) {
            ConstraintWidget widget = new ConstraintWidget();
            widget.dimensionBehaviours[1] = height;
            connect(widget.top, parent.top, 0);
            connect(widget.bottom, parent.bottom, 0);
            // For both a fixed and a constraint-sized height the bottom node must hang off the
            // widget's height node, so it follows whatever height is resolved.
            ChainOptimizer.applyDimensionConstraints(8, widget);
            assertTrue(widget.getResolutionHeight().children.contains(widget.bottom.getResolutionNode()));
        }
    }

    @Test
    public void matchParentChildIsPinnedToParentEdges() {
        ConstraintWidgetContainer parent = new ConstraintWidgetContainer();
        parent.setWidth(400);
        ConstraintWidget child = new ConstraintWidget();
        child.dimensionBehaviours[0] = ConstraintWidget.DimensionBehaviour.MATCH_PARENT;
        child.left.margin = child.right.margin = 16;
        ConstraintSolver2 system = new ConstraintSolver2();

        // The child has no parent field set, so the parent is passed in.
        ChainOptimizer.applyMatchParent(parent, system, child);

        assertEquals(16, child.getX());
        // x is the left margin 16, width 400 - 16 - 16 = 368 and the right edge 16 + 368 = 384.
        assertEquals(368, child.getWidth());
        assertEquals(384, system.getObjectVariableValue(child.right));
    }

    @Test
    public void guidelinePlacesItselfAtBeginEndOrPercent() {
        ConstraintWidgetContainer parent = new ConstraintWidgetContainer();
        parent.setWidth(1000);
        parent.setHeight(500);
        Guideline guide = new Guideline();
        guide.parent = parent;
        guide.setOrientation(1);
        guide.setGuideEnd(100);
        ConstraintSolver2 system = new ConstraintSolver2();
        // Fixing the parent's right edge at 1000 gives the guideline a reference for its end
        // distance.
        system.addEquality(system.createObjectVariable(parent.right), 1000);

        guide.addToSolver(system);
        guide.updateFromSolver(system);
        // 1000 - 100 = 900 from the end, and the guideline spans the full 500 height.
        assertEquals(900, guide.getX());
        assertEquals(500, guide.getHeight());

        guide.setGuidePercent(0.3335f);
        guide.resolveSize(0);
        // 0.3335 of 1000 is about 333.5, and the resolved offset is expected to be the whole 333.
        assertEquals(333f, guide.left.getResolutionNode().offset, 0f);
        // The guideline answers its left anchor for RIGHT and has no CENTER anchor.
        assertSame(guide.left, guide.getAnchor(Anchor.AnchorType.RIGHT));
        assertNull(guide.getAnchor(Anchor.AnchorType.CENTER));
    }

    @Test
    public void itemListGrowsAndSnapshotRestoresWidget() {
        ItemList list = new ItemList();
        for (int i = 0; i < 5; i++) {
            list.addItem(new ConstraintWidget());
        }
        // Five items leave a backing array of length 8, with size counting only the filled slots.
        assertEquals(8, list.items.length);
        assertEquals(5, list.size);

        ConstraintWidget other = new ConstraintWidget();
        ConstraintWidget widget = new ConstraintWidget();
        widget.setX(5);
        widget.setY(6);
        widget.setWidth(10);
        widget.setHeight(20);
        connect(widget.left, other.left, 4);
        // The snapshot records position, size and the left connection at this point; the changes
        // after it are undone by saveTo.
        StateSnapshot snapshot = new StateSnapshot(widget);
        widget.setX(50);
        widget.setWidth(99);
        connect(widget.left, null, 0);

        // saveTo writes the recorded state back into the widget, restoring x, width, the left
        // target and its margin 4.
        snapshot.saveTo(widget);
        assertEquals(5, widget.getX());
        assertEquals(10, widget.getWidth());
        assertSame(other.left, widget.left.target);
        assertEquals(4, widget.left.getMargin());
    }

    @Test
    public void valueControllerActivatesOnlyOnChange() {
        final int[] activations = {0};
        ValueController controller = new ValueController();
        controller.addChild(new StateNode() {
            @Override
            public void onActivate() {
                activations[0]++;
            }
        });
        // Setting the same value twice activates children once; 5 then 7 gives two activations.
        controller.setValue(5);
        controller.setValue(5);
        controller.setValue(7);
        assertEquals(7f, controller.value, 0f);
        assertEquals(2, activations[0]);
        assertTrue(controller.isActive());
        // reset puts the value back to 0.
        controller.reset();
        assertEquals(0f, controller.value, 0f);
    }
}
