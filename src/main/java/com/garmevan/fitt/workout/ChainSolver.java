/*
 * Turns each chain of linked widgets in one direction into equations for the constraint solver.
 * solveChains chooses the horizontal or vertical chain list from the container and prepares every
 * link. It hands each link to ChainOptimizer when optimization flag 4 is set, and falls back to
 * applyChainConstraints when the optimizer returns false. applyChainConstraints first ties each
 * widget's start anchor to its target, then adds weight rows for the widgets in info.widgets, then
 * centers or spreads the visible widgets between the chain's outer targets according to the head
 * widget's chain style. Throughout, anchors[offset] is a widget's start side and anchors[offset +
 * 1] its end side: indexes 0 and 1 horizontally, 2 and 3 vertically.
 */
package com.garmevan.fitt.workout;

import java.util.ArrayList;

/**
 * Adds the equations of widget chains to the constraint solver.
 */
public class ChainSolver {
    /**
     * Orientation 0 reads the horizontal list with anchor offset 0, and any other value reads the
     * vertical list with offset 2. Only the first nChains entries are processed, so array slots
     * past the size count are ignored.
     */
    public static void solveChains(ConstraintWidgetContainer container, ConstraintSolver2 system, int orientation) {
        ChainLink[] chain;
        int nChains;
        int offset = 0;
        if (orientation == 0) {
            nChains = container.horizontalChainsSize;
            chain = container.horizontalChains;
        } else {
            nChains = container.verticalChainsSize;
            chain = container.verticalChains;
            offset = 2;
        }
        for (int i = 0; i < nChains; i++) {
            ChainLink info = chain[i];
            // Each link is prepared before either constraint path reads its fields.
            info.prepare();
            // The optimizer is tried only when flag 4 is set. A false return means it did not
            // handle this chain, so the general equations are added instead and the chain is never
            // left without constraints.
            if (container.hasOptimizationFlag(4)) {
                if (!ChainOptimizer.applyChainConstraints(container, system, orientation, offset, info)) {
                    applyChainConstraints(container, system, orientation, offset, info);
                }
            } else {
                applyChainConstraints(container, system, orientation, offset, info);
            }
        }
    }

    /**
     * begin and end come from info.first and info.last, and first and last from info.firstVisible
     * and info.lastVisible. Every block that centers or spreads the visible widgets checks that
     * first is not null before using first or last.
     */
    public static void applyChainConstraints(ConstraintWidgetContainer constraintWidgetContainer, ConstraintSolver2 system, int orientation, int offset, ChainLink info) {
        ConstraintWidget begin = info.first;
        ConstraintWidget end = info.last;
        ConstraintWidget first = info.firstVisible;
        ConstraintWidget last = info.lastVisible;
        ConstraintWidget head = info.head;
        float totalWeight = info.weight;
        // Wrap-content in this orientation changes the start-gap strength and adds equations that
        // pin the chain's ends to the container's anchors.
        boolean isWrapContent = constraintWidgetContainer.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
        boolean chainSpreadInside = false;
        boolean chainSpread = false;
        boolean chainPacked = false;
        // chain style: 0 = spread, 1 = spread inside, 2 = packed
        if (orientation == 0) {
            // A style value other than 0, 1 or 2 leaves all three flags false. Then the spread and
            // spread-inside branches and the final centering are skipped, and only a chain with a
            // single visible widget still gets centered.
            if (head.horizontalChainStyle == 0) {
                chainSpread = true;
            } else if (head.horizontalChainStyle == 1) {
                chainSpreadInside = true;
            } else if (head.horizontalChainStyle == 2) {
                chainPacked = true;
            }
        } else {
            if (head.verticalChainStyle == 0) {
                chainSpread = true;
            } else if (head.verticalChainStyle == 1) {
                chainSpreadInside = true;
            } else if (head.verticalChainStyle == 2) {
                chainPacked = true;
            }
        }
        boolean done = false;
        ConstraintWidget widget = begin;
        // Walks from begin while each link is mutual: a widget's end anchor must target the next
        // widget, and that widget's start anchor must target back to it. The first one-sided link
        // ends the walk.
        while (!done) {
            Anchor begAnchor = widget.anchors[offset];

            // The default strength for the minimum gap is 4. Wrap-content and packed chains drop
            // it to 1, so the gap is weakly held unless the case below raises it again.
            int strength = !isWrapContent && !chainPacked ? 4 : 1;
            int margin = begAnchor.getMargin();
            // For every widget after begin, the target's own margin is added as well, so the gap
            // covers both sides. For example, a start margin of 8 and a previous end margin of 4
            // give a gap of 12.
            if (begAnchor.target != null && widget != begin) {
                margin += begAnchor.target.getMargin();
            }

            // In a packed chain the inner widgets hold their gaps at strength 6, which keeps the
            // group tight. A spread chain in a wrap-content parent restores strength 4.
            if (chainPacked && widget != begin && widget != first) {
                strength = 6;
            } else if (chainSpread && isWrapContent) {
                strength = 4;
            }
            if (begAnchor.target != null) {
                // The first visible widget's gap is an equality at strength 5 and the other gaps
                // use strength 6. The greater-than that follows keeps each gap from going below
                // its margin at the chosen strength.
                if (widget == first) {
                    system.addEquality(begAnchor.solverVariable, begAnchor.target.solverVariable, margin, 5);
                } else {
                    system.addEquality(begAnchor.solverVariable, begAnchor.target.solverVariable, margin, 6);
                }
                system.addGreaterThan(begAnchor.solverVariable, begAnchor.target.solverVariable, margin, strength);
            }
            if (isWrapContent) {
                // A visible match-constraint widget, with visibility not 8, gets its end set equal
                // to its start at strength 5, giving it zero size in wrap-content. Every widget's
                // start is also tied to the container's start at strength 6.
                if (widget.getVisibility() != 8 && widget.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                    Anchor begAnchor2 = widget.anchors[offset + 1];
                    system.addEquality(begAnchor2.solverVariable, begAnchor.solverVariable, 0, 5);
                }
                system.addEquality(widget.anchors[offset].solverVariable, constraintWidgetContainer.anchors[offset].solverVariable, 0, 6);
            }

            Anchor realTarget = widget.anchors[offset + 1].target;
            ConstraintWidget nextTarget = null;
            if (realTarget != null) {
                nextTarget = realTarget.owner;
                // A forward link without a matching back link is not followed, so nextTarget is
                // cleared and the walk stops.
                if (nextTarget.anchors[offset].target == null || nextTarget.anchors[offset].target.owner != widget) {
                    nextTarget = null;
                }
            }
            if (nextTarget != null) {
                widget = nextTarget;
            } else {
                done = true;
            }
        }
        // The last visible widget's end is bounded against the end widget's end target, with its
        // own margin negated, at strength 5.
        if (last != null && end.anchors[offset + 1].target != null) {
            Anchor begAnchor = last.anchors[offset + 1];
            system.addLowerThan(begAnchor.solverVariable, end.anchors[offset + 1].target.solverVariable, -begAnchor.getMargin(), 5);
        }
        if (isWrapContent) {
            // In wrap-content, the container's end follows the chain's end plus that end's margin,
            // at strength 6.
            system.addEquality(constraintWidgetContainer.anchors[offset + 1].solverVariable, end.anchors[offset + 1].solverVariable, end.anchors[offset + 1].getMargin(), 6);
        }
        ArrayList<ConstraintWidget> listWidgets = info.widgets;
        if (listWidgets != null) {
            int size = listWidgets.size();
            if (size > 1) {
                // The shared total passed to every weight row is info.size when the chain is
                // weighted and not fixed, and otherwise info.weight.
                float weight = info.weighted && !info.fixed ? info.size : totalWeight;
                ConstraintWidget previousMatch = null;
                float previousWeight = 0;
                for (int i = 0; i < size; i++) {
                    ConstraintWidget widget1 = listWidgets.get(i);
                    // A negative weight gets only end ≥ start at strength 4 when the chain is
                    // fixed and is skipped; otherwise it counts as 1. A zero weight gets end ≥
                    // start at strength 6 and is skipped. For example, weights 1, 0 and 2 pair the
                    // first and third widgets in one row with weights 1 and 2.
                    float w = widget1.weights[orientation];
                    if (w < 0) {
                        if (info.fixed) {
                            system.addGreaterThan(widget1.anchors[offset + 1].solverVariable, widget1.anchors[offset].solverVariable, 0, 4);
                            continue;
                        }
                        w = 1;
                    }
                    if (w == 0) {
                        system.addGreaterThan(widget1.anchors[offset + 1].solverVariable, widget1.anchors[offset].solverVariable, 0, 6);
                        continue;
                    }
                    if (previousMatch != null) {
                        SolverVariable2 begin2 = previousMatch.anchors[offset].solverVariable;
                        SolverVariable2 end2 = previousMatch.anchors[offset + 1].solverVariable;
                        SolverVariable2 begin1 = widget1.anchors[offset].solverVariable;
                        SolverVariable2 end1 = widget1.anchors[offset + 1].solverVariable;
                        // Each row links the sizes of two consecutive widgets that have positive
                        // weights. n such widgets therefore give n − 1 rows.
                        SolverRow row = system.createRow();
                        row.initWeighted(previousWeight, weight, w, begin2, end2, begin1, end1);
                        system.addRow(row);
                    }
                    previousWeight = w;
                    previousMatch = widget1;
                }
            }
        }
        // A single visible widget, or a packed chain, is centered as one block between begin's
        // start target and end's end target. The bias is the head's horizontal or vertical weight
        // at strength 5. The equation is added only when both targets exist.
        if (first != null && (first == last || chainPacked)) {
            Anchor begAnchor = begin.anchors[offset];
            Anchor end2 = end.anchors[offset + 1];
            SolverVariable2 beginTarget = begin.anchors[offset].target != null ? begin.anchors[offset].target.solverVariable : null;
            SolverVariable2 endTarget = end.anchors[offset + 1].target != null ? end.anchors[offset + 1].target.solverVariable : null;
            // With one visible widget, its own anchors replace begin's and end's, so hidden
            // widgets at the chain's ends do not shift it.
            if (first == last) {
                begAnchor = first.anchors[offset];
                end2 = first.anchors[offset + 1];
            }
            if (beginTarget != null && endTarget != null) {
                float bias;
                if (orientation == 0) {
                    bias = head.horizontalWeight;
                } else {
                    bias = head.verticalWeight;
                }
                system.addCentering(begAnchor.solverVariable, beginTarget, begAnchor.getMargin(), bias, endTarget, end2.solverVariable, end2.getMargin(), 5);
            }
        } else if (chainSpread && first != null) {
            // The chain is balanced when it has a positive size and every widget is visible.
            // Balanced chains center at strength 6 instead of 4.
            boolean chainIsBalanced = info.size > 0 && info.visible == info.size;
            ConstraintWidget current = first;
            ConstraintWidget next = current;
            // current moves only over widgets whose visibility is not 8, and next trails as the
            // previous visible widget. Each widget is centered at bias 0.5 between the previous
            // widget's end and the next widget's start, which makes the gaps around it equal.
            while (current != null) {
                ConstraintWidget nextWidget = current.nextInChain[orientation];
                while (nextWidget != null && nextWidget.getVisibility() == 8) {
                    nextWidget = nextWidget.nextInChain[orientation];
                }
                if (nextWidget != null || current == last) {
                    Anchor beginAnchor = current.anchors[offset];
                    SolverVariable2 beginVal = beginAnchor.solverVariable;
                    SolverVariable2 beginTarget = beginAnchor.target != null ? beginAnchor.target.solverVariable : null;
                    // Every widget after the first is measured from the previous visible widget's
                    // end. The first one is measured from begin's start target.
                    if (next != current) {
                        beginTarget = next.anchors[offset + 1].solverVariable;
                    } else if (current == first && next == current) {
                        beginTarget = begin.anchors[offset].target != null ? begin.anchors[offset].target.solverVariable : null;
                    }
                    SolverVariable2 endTarget;
                    SolverVariable2 endVal;
                    int beginAnchorGoal = beginAnchor.getMargin();
                    int endAnchorGoal = current.anchors[offset + 1].getMargin();
                    if (nextWidget != null) {
                        beginAnchor = nextWidget.anchors[offset];
                        endTarget = beginAnchor.solverVariable;
                        endVal = current.anchors[offset + 1].solverVariable;
                    } else {
                        // With no visible widget after it, current is the last visible widget, and
                        // its end target is the end widget's end target.
                        beginAnchor = end.anchors[offset + 1].target;
                        endTarget = beginAnchor != null ? beginAnchor.solverVariable : null;
                        endVal = current.anchors[offset + 1].solverVariable;
                    }
                    if (beginAnchor != null) {
                        endAnchorGoal += beginAnchor.getMargin();
                    }
                    if (next != null) {
                        beginAnchorGoal += next.anchors[offset + 1].getMargin();
                    }
                    // For the first and last widgets, the margins fall back to their own outer
                    // margins, dropping the neighbor margins added just above.
                    if (beginVal != null && beginTarget != null && endTarget != null && endVal != null) {
                        if (current == first) {
                            beginAnchorGoal = first.anchors[offset].getMargin();
                        }
                        if (current == last) {
                            endAnchorGoal = last.anchors[offset + 1].getMargin();
                        }
                        float bias = 0.5f;
                        system.addCentering(beginVal, beginTarget, beginAnchorGoal, bias, endTarget, endVal, endAnchorGoal, chainIsBalanced ? 6 : 4);
                    }
                }
                // next advances only to visible widgets, so a hidden widget never becomes the
                // reference for the next gap.
                if (current.getVisibility() != 8) {
                    next = current;
                }
                current = nextWidget;
            }
        } else if (chainSpreadInside && first != null) {
            boolean chainIsBalanced = info.size > 0 && info.visible == info.size;
            ConstraintWidget current = first;
            ConstraintWidget next = current;
            while (current != null) {
                ConstraintWidget nextWidget = current.nextInChain[orientation];
                while (nextWidget != null && nextWidget.getVisibility() == 8) {
                    nextWidget = nextWidget.nextInChain[orientation];
                }
                // Spread-inside centers only the inner widgets. The first and last stay pinned to
                // the outer targets by the equations after this loop.
                if (current != first && current != last && nextWidget != null) {

                    // When the next visible widget is the last, the end side uses current's own
                    // end anchor and target. Setting nextWidget to null also ends the walk after
                    // this widget.
                    if (nextWidget == last) {
                        nextWidget = null;
                    }
                    Anchor beginAnchor = current.anchors[offset];
                    SolverVariable2 beginVal = beginAnchor.solverVariable;
                    SolverVariable2 beginTarget = beginAnchor.target != null ? beginAnchor.target.solverVariable : null;
                    // Each inner widget is measured from the previous visible widget's end,
                    // replacing its own start target.
                    beginTarget = next.anchors[offset + 1].solverVariable;
                    SolverVariable2 endTarget;
                    SolverVariable2 end2Target;
                    int marginBegin = beginAnchor.getMargin();
                    int marginEnd = current.anchors[offset + 1].getMargin();
                    if (nextWidget != null) {
                        beginAnchor = nextWidget.anchors[offset];
                        end2Target = beginAnchor.solverVariable;
                        if (beginAnchor.target != null) {
                            endTarget = beginAnchor.target.solverVariable;
                        } else {
                            endTarget = null;
                        }
                    } else {
                        beginAnchor = current.anchors[offset + 1].target;
                        end2Target = beginAnchor != null ? beginAnchor.solverVariable : null;
                        endTarget = current.anchors[offset + 1].solverVariable;
                    }
                    if (beginAnchor != null) {
                        marginEnd += beginAnchor.getMargin();
                    }
                    if (next != null) {
                        marginBegin += next.anchors[offset + 1].getMargin();
                    }
                    int otherStrength = chainIsBalanced ? 6 : 4;
                    if (beginVal != null && beginTarget != null && endTarget != null && end2Target != null) {
                        system.addCentering(beginVal, beginTarget, marginBegin, 0.5f, end2Target, endTarget, marginEnd, otherStrength);

                    }
                }
                // A hidden current is replaced by next before next is updated, so next keeps
                // pointing at the last visible widget.
                if (current.getVisibility() == 8) {
                    current = next;
                }
                next = current;
                current = nextWidget;
            }

            // After the loop, the first visible widget is held at least its margin past begin's
            // start target. The last widget's end is bounded against end's target. A lone visible
            // widget is centered at 0.5 instead.
            Anchor beginAnchor = first.anchors[offset];
            Anchor beginTarget = begin.anchors[offset].target;
            Anchor endAnchor = last.anchors[offset + 1];
            Anchor endTarget = end.anchors[offset + 1].target;
            if (beginTarget != null) {
                if (first != last) {
                    system.addGreaterThan(beginAnchor.solverVariable, beginTarget.solverVariable, beginAnchor.getMargin(), 5);
                } else if (endTarget != null) {
                    system.addCentering(beginAnchor.solverVariable, beginTarget.solverVariable, beginAnchor.getMargin(), 0.5f, endAnchor.solverVariable, endTarget.solverVariable, endAnchor.getMargin(), 5);
                }
            }
            if (endTarget != null && first != last) {
                system.addGreaterThan(endAnchor.solverVariable, endTarget.solverVariable, -endAnchor.getMargin(), 5);
            }
        }
        // Packed chains and chains with no recognized style stop here. Only spread and
        // spread-inside chains with a visible widget get the outer centering.
        if (!chainSpread && !chainSpreadInside) {
            return;
        }
        if (first == null) {
            return;
        }
        Anchor beginAnchor = first.anchors[offset];
        Anchor endAnchor = last.anchors[offset + 1];
        SolverVariable2 realBeginTarget = beginAnchor.target != null ? beginAnchor.target.solverVariable : null;
        SolverVariable2 realEndTarget = endAnchor.target != null ? endAnchor.target.solverVariable : null;
        // When hidden widgets trail the last visible one, the end target comes from the chain's
        // end widget instead of from last.
        if (end != last) {
            Anchor endTarget = end.anchors[offset + 1].target;
            if (endTarget != null) {
                realEndTarget = endTarget.solverVariable;
            } else {
                realEndTarget = null;
            }
        }
        if (first == last) {
            beginAnchor = first.anchors[offset];
            endAnchor = last.anchors[offset + 1];
        }
        // Centers the visible span between the outer targets at bias 0.5 and strength 5, so free
        // space splits evenly at the two ends.
        if (realBeginTarget != null && realEndTarget != null) {
            int beginMargin = beginAnchor.getMargin();
            int endMargin = last.anchors[offset + 1].getMargin();
            float bias = 0.5f;
            system.addCentering(beginAnchor.solverVariable, realBeginTarget, beginMargin, bias, realEndTarget, endAnchor.solverVariable, endMargin, 5);
        }
    }
}
