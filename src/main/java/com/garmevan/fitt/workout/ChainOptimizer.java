package com.garmevan.fitt.workout;

/**
 * Static helpers that write resolution-node links and fixed positions for single widgets and whole
 * chains. visitedFlags is one static array shared by every caller.
 */
public class ChainOptimizer {
    public static boolean[] visitedFlags = new boolean[3];

    /**
     * Links the start and end resolution nodes of widget on both axes. Bit 8 of dimIndex chooses
     * between calls that pass widget.x() or widget.w() and calls that pass a plain integer offset.
     * An axis is skipped entirely when either of its nodes already has i equal to 4.
     */
    public static void applyDimensionConstraints(
            int dimIndex, ConstraintWidget widget) {

        widget.H0();

        SolverVariable leftStart = widget.v.getResolutionNode();
        SolverVariable topStart = widget.w.getResolutionNode();
        SolverVariable rightEnd = widget.x.getResolutionNode();
        SolverVariable bottomEnd = widget.y.getResolutionNode();

        boolean isHorizontal = (dimIndex & 8) == 8;
        ConstraintWidget.DimensionBehaviour startBehavior =
                widget.F[0];
        ConstraintWidget.DimensionBehaviour endBehavior =
                ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        // This also requires isMatchConstraintSimple. A MATCH_CONSTRAINT widget with a nonzero J,
        // f, i or j enters the block below but gets no links at all.
        boolean isLeftMatch = (startBehavior == endBehavior) && isMatchConstraintSimple(widget, 0);

        if (leftStart.i != 4 &&
                rightEnd.i != 4) {
            // Only isLeftMatch widgets are linked inside this block. The else chain is reached
            // when F[0] is FIXED, or when isLeftMatch holds and C() returns 8. In both cases the
            // widget is linked by D() in the same way.
            if (widget.F[0] !=
                    ConstraintWidget.DimensionBehaviour.FIXED &&
                    (!isLeftMatch || widget.C() != 8)) {
                if (isLeftMatch) {
                    int startLeft = widget.D();
                    leftStart.p(1);
                    rightEnd.p(1);
                    // There are four cases, based on which side anchors have targets. With at most
                    // the start anchored, the end follows the start. With only the end anchored,
                    // the start follows the end with a negated offset. With both anchored, each
                    // node references the other.
                    if (widget.v.target == null &&
                            widget.x.target == null) {
                        if (isHorizontal) {
                            rightEnd.j(leftStart,
                                    1, widget.x());
                        } else {
                            rightEnd.i(leftStart,
                                    startLeft);
                        }
                    } else if (widget.v.target != null && widget.x.target == null) {
                        if (isHorizontal) {
                            rightEnd.j(leftStart,
                                    1, widget.x());
                        } else {
                            rightEnd.i(leftStart,
                                    startLeft);
                        }
                    } else if (widget.v.target == null && widget.x.target != null) {
                        if (isHorizontal) {
                            leftStart.j(rightEnd, -1,
                                    widget.x());
                        } else {
                            leftStart.i(rightEnd, -startLeft);
                        }
                    } else if (widget.v.target != null && widget.x.target != null) {
                        if (isHorizontal) {
                            widget.x().addChild(leftStart);
                            widget.x().addChild(rightEnd);
                        }
                        // When J is 0, both nodes are marked 3 and linked with zero offset.
                        // Otherwise they are marked 2, linked by -D() and +D(), and y0 receives
                        // D().
                        if (widget.J ==
                                0.0F) {
                            leftStart.p(3);
                            rightEnd.p(3);
                            leftStart.n(rightEnd, 0.0f);
                            rightEnd.n(leftStart, 0.0f);
                        } else {
                            leftStart.p(2);
                            rightEnd.p(2);
                            leftStart.n(rightEnd, -startLeft);
                            rightEnd.n(leftStart, startLeft);
                            widget.y0(startLeft);
                        }
                    }
                }
            } else if (widget.v.target == null &&
                    widget.x.target == null) {
                leftStart.p(1);
                rightEnd.p(1);
                if (isHorizontal) {
                    rightEnd.j(leftStart,
                            1, widget.x());
                } else {
                    int startRight = widget.D();
                    rightEnd.i(leftStart,
                            startRight);
                }
            } else if (widget.v.target != null && widget.x.target == null) {
                leftStart.p(1);
                rightEnd.p(1);
                if (isHorizontal) {
                    rightEnd.j(leftStart,
                            1, widget.x());
                } else {
                    int startRight = widget.D();
                    rightEnd.i(leftStart,
                            startRight);
                }
            } else if (widget.v.target == null && widget.x.target != null) {
                leftStart.p(1);
                rightEnd.p(1);
                int startRight = widget.D();
                int rightStart = -startRight;
                leftStart.i(rightEnd, rightStart);
                if (isHorizontal) {
                    leftStart.j(rightEnd, -1,
                            widget.x());
                } else {
                    startRight = widget.D();
                    rightStart = -startRight;
                    leftStart.i(rightEnd, rightStart);
                }
            } else if (widget.v.target != null && widget.x.target != null) {
                // With both sides anchored, the nodes are marked 2 and each references the other
                // with opposite signs: -1/+1, or -D()/+D().
                leftStart.p(2);
                rightEnd.p(2);
                if (isHorizontal) {
                    widget.x().addChild(leftStart);
                    widget.x().addChild(rightEnd);
                    leftStart.o(rightEnd, -1,
                            widget.x());
                    rightEnd.o(leftStart, 1,
                            widget.x());
                } else {
                    int startRight = widget.D();
                    startRight = -startRight;
                    leftStart.n(rightEnd, startRight);
                    startRight = widget.D();
                    rightEnd.n(leftStart, startRight);
                }
            }
        }

        // The second axis mirrors the first, using w/y, r() and index 1. It adds links from z's
        // node that depend on V.
        ConstraintWidget.DimensionBehaviour topBehavior =
                widget.F[1];
        boolean isTopMatch = (topBehavior == endBehavior) && isMatchConstraintSimple(widget, 1);

        if (topStart.i != 4 && bottomEnd.i != 4) {
            if (widget.F[1] != ConstraintWidget.DimensionBehaviour.FIXED && (!isTopMatch || widget.C() != 8)) {
                if (isTopMatch) {
                    int startTop = widget.r();
                    topStart.p(1);
                    bottomEnd.p(1);
                    if (widget.w.target == null && widget.y.target == null) {
                        if (isHorizontal) {
                            bottomEnd.j(topStart, 1, widget.w());
                        } else {
                            bottomEnd.i(topStart, startTop);
                        }
                    } else if (widget.w.target != null && widget.y.target == null) {
                        if (isHorizontal) {
                            bottomEnd.j(topStart, 1, widget.w());
                        } else {
                            bottomEnd.i(topStart, startTop);
                        }
                    } else if (widget.w.target == null && widget.y.target != null) {
                        if (isHorizontal) {
                            topStart.j(bottomEnd, -1, widget.w());
                        } else {
                            topStart.i(bottomEnd, -startTop);
                        }
                    } else if (widget.w.target != null && widget.y.target != null) {
                        if (isHorizontal) {
                            widget.w().addChild(topStart);
                            widget.w().addChild(bottomEnd);
                        }
                        if (widget.J == 0.0F) {
                            topStart.p(3);
                            bottomEnd.p(3);
                            topStart.n(bottomEnd, 0.0f);
                            bottomEnd.n(topStart, 0.0f);
                        } else {
                            topStart.p(2);
                            bottomEnd.p(2);
                            topStart.n(bottomEnd, -startTop);
                            bottomEnd.n(topStart, startTop);
                            widget.b0(startTop);
                            // Only a positive V adds the link from z's node to topStart. The same
                            // guard appears in the branches below.
                            if (widget.V > 0) {
                                widget.z.getResolutionNode().h(1, topStart, widget.V);
                            }
                        }
                    }
                }
            } else if (widget.w.target == null && widget.y.target == null) {
                topStart.p(1);
                bottomEnd.p(1);
                if (isHorizontal) {
                    bottomEnd.j(topStart, 1, widget.w());
                } else {
                    int startTop = widget.r();
                    bottomEnd.i(topStart, startTop);
                }

                // With neither vertical side anchored, a targeted z makes topStart follow z's node
                // at -V. This is the reverse direction of the V links in the other branches.
                if (widget.z.target != null) {
                    widget.z.getResolutionNode().p(1);
                    topStart.h(1, widget.z.getResolutionNode(), -widget.V);
                }
            } else if (widget.w.target != null && widget.y.target == null) {
                topStart.p(1);
                bottomEnd.p(1);
                if (isHorizontal) {
                    bottomEnd.j(topStart, 1, widget.w());
                } else {
                    int startTop = widget.r();
                    bottomEnd.i(topStart, startTop);
                }

                if (widget.V > 0) {
                    widget.z.getResolutionNode().h(1, topStart, widget.V);
                }
            } else if (widget.w.target == null && widget.y.target != null) {
                topStart.p(1);
                bottomEnd.p(1);
                if (isHorizontal) {
                    topStart.j(bottomEnd, -1, widget.w());
                } else {
                    int startTop = widget.r();
                    int bottomStart = -startTop;
                    topStart.i(bottomEnd, bottomStart);
                }

                if (widget.V > 0) {
                    widget.z.getResolutionNode().h(1, topStart, widget.V);
                }
            } else if (widget.w.target != null && widget.y.target != null) {
                topStart.p(2);
                bottomEnd.p(2);
                if (isHorizontal) {
                    topStart.o(bottomEnd, -1, widget.w());
                    bottomEnd.o(topStart, 1, widget.w());
                    widget.w().addChild(topStart);
                    widget.w().addChild(bottomEnd);
                } else {
                    int startTop = widget.r();
                    startTop = -startTop;
                    topStart.n(bottomEnd, startTop);
                    startTop = widget.r();
                    bottomEnd.n(topStart, startTop);
                }

                if (widget.V > 0) {
                    widget.z.getResolutionNode().h(1, topStart, widget.V);
                }
            }
        }
    }

    /**
     * Places every widget of a chain directly. It returns false without writing anything in these
     * cases: an end node with null e or e.b other than 1, a visible MATCH_CONSTRAINT widget
     * failing the simple test, a mix of match and non-match widgets, or all-match widgets whose
     * last widget's u() is WRAP_CONTENT. length selects the horizontal or vertical chain style and D() vs r(). Unlike
     * setupDimensionLinks, this indexes D[] with orientation directly as the start anchor and
     * orientation + 1 as the end.
     */
    public static boolean applyChainConstraints(ConstraintWidgetContainer parent, ConstraintSolver2 solver,
                                                int length, int orientation, ChainLink run) {
        ConstraintWidget first = run.first;
        ConstraintWidget last = run.last;
        ConstraintWidget firstVisibleWidget = run.firstVisible;
        ConstraintWidget lastVisibleWidget = run.lastVisible;
        ConstraintWidget head = run.head;
        float totalWeight = run.weight;

        boolean computeSpread = false;
        boolean computeSpreadInside = false;
        boolean computePacked = false;
        // Values 0, 1 and 2 select spread, spread-inside or packed. Any other value leaves all
        // three false. Then, unless every widget matches or the free space is negative, true is
        // returned with nothing placed.
        if (length == 0) {
            if (head.horizontalChainStyle == 0) {
                computeSpread = true;
            }

            if (head.horizontalChainStyle == 1) {
                computeSpreadInside = true;
            }

            if (head.horizontalChainStyle == 2) {
                computePacked = true;
            }
        } else {
            if (head.verticalChainStyle == 0) {
                computeSpread = true;
            }

            if (head.verticalChainStyle == 1) {
                computeSpreadInside = true;
            }

            if (head.verticalChainStyle == 2) {
                computePacked = true;
            }
        }

        float totalSize = 0.0f;
        float totalDefined = 0.0f;
        int count = 0;
        int matchCount = 0;
        ConstraintWidget current = first;
        boolean done = false;

        // walk the chain, summing visible sizes and margins
        while (!done) {
            // Widgets whose C() is 8 add nothing to count or sizes. The outer margins of the first
            // and last visible widgets stay out of totalSize, but every margin goes into
            // totalDefined. For example, two visible widgets of size 50 with margins of 10 on each
            // side give totalSize 120 and totalDefined 40.
            if (current.C() != 8) {
                ++count;
                if (length == 0) {
                    totalSize += current.D();
                } else {
                    totalSize += current.r();
                }

                if (current != firstVisibleWidget) {
                    totalSize += current.D[orientation].getMargin();
                }

                if (current != lastVisibleWidget) {
                    totalSize += current.D[orientation + 1].getMargin();
                }

                totalDefined = totalDefined + current.D[orientation].getMargin() +
                        current.D[orientation + 1].getMargin();
            }

            Anchor sstart = current.D[orientation];
            // These are the same tests as isMatchConstraintSimple, and any failure abandons the
            // whole chain.
            if (current.C() != 8 && current.F[length] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                ++matchCount;
                if (length == 0) {
                    if (current.f != 0) {
                        return false;
                    }

                    if (current.i != 0 || current.j != 0) {
                        return false;
                    }
                } else {
                    if (current.g != 0) {
                        return false;
                    }

                    if (current.l != 0 || current.m != 0) {
                        return false;
                    }
                }

                if (current.J != 0.0F) {
                    return false;
                }
            }

            sstart = current.D[orientation + 1];
            ConstraintWidget next = null;
            // The walk advances only while the link is mutual, meaning the next widget's start
            // anchor targets current. On exit, current is the last widget reached, and the parent
            // check below uses it.
            if (sstart.target != null) {
                ConstraintWidget nextWidget = sstart.target.owner;
                if (nextWidget.D[orientation].target != null && nextWidget.D[orientation].target.owner == current) {
                    next = nextWidget;
                }
            }

            if (next != null) {
                current = next;
            } else {
                done = true;
            }
        }

        SolverVariable begin = first.D[orientation].getResolutionNode();
        SolverVariable end = last.D[orientation + 1].getResolutionNode();
        if (begin.e != null && end.e != null) {
            if (begin.e.b == 1 && end.e.b == 1) {
                // A chain mixing MATCH_CONSTRAINT widgets with other visible widgets is not
                // handled here.
                if (matchCount > 0 && matchCount != count) {
                    return false;
                }
                float extraSpace = 0.0f;
                // extraSpace holds the two outer margins that totalSize left out.
                if (computePacked || computeSpread || computeSpreadInside) {
                    if (firstVisibleWidget != null) {
                        extraSpace = firstVisibleWidget.D[orientation].getMargin();
                    }

                    if (lastVisibleWidget != null) {
                        extraSpace += lastVisibleWidget.D[orientation + 1].getMargin();
                    }
                }

                float beginPos = begin.e.h;
                float endPos = end.e.h;
                // This is the free space whichever end has the larger position. For example, ends
                // at 0 and 300 with totalSize 120 leave 180.
                float presetTotal = beginPos < endPos ? endPos - beginPos - totalSize : beginPos - endPos - totalSize;
                if (matchCount > 0 && matchCount == count) {
                    if (current.u() != null && current.u().F[length] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
                        return false;
                    }

                    // space left for the match-constraint widgets
                    presetTotal = presetTotal + totalSize - totalDefined;
                    // Here totalSize holds only match sizes plus inner margins, so this yields
                    // span minus all margins. For example, 300 - 40 = 260, shared as 130 each.
                    ConstraintWidget next;
                    for (; first != null; first = next) {
                        if (ConstraintSolver2.metrics != null) {
                            throw null;
                        }
                        next = first.s0[length];
                        // Only a widget with an s0 successor, or the last widget, is positioned.
                        // The loop follows s0 links, not the walk above.
                        if (next != null || first == last) {
                            float matchSize = presetTotal / matchCount;
                            // With weights, each widget gets weight / totalWeight of the space.
                            // Weights 1 and 3 over 260 give 65 and 195. A weight of -1 gets 0.
                            if (totalWeight > 0.0F) {
                                // weight value
                                float weight = first.q0[length];
                                if (weight == -1.0F) {
                                    matchSize = 0.0F;
                                } else {
                                    matchSize = weight * presetTotal / totalWeight;
                                }
                            }

                            // A widget whose C() is 8 gets zero size, but its margins still
                            // advance beginPos.
                            if (first.C() == 8) {
                                matchSize = 0.0F;
                            }

                            float startValue = beginPos + first.D[orientation].getMargin();
                            // Each node is pinned relative to begin.g. beginPos then moves past
                            // the end margin, so the next widget starts there.
                            first.D[orientation].getResolutionNode().l(begin.g, startValue);
                            float endValue = startValue + matchSize;
                            first.D[orientation + 1].getResolutionNode().l(begin.g, endValue);
                            first.D[orientation].getResolutionNode().g(solver);
                            first.D[orientation + 1].getResolutionNode().g(solver);
                            beginPos = endValue + first.D[orientation + 1].getMargin();
                        }
                    }
                    return true;
                }

                // Negative free space overrides the chain style with packed.
                if (presetTotal < 0.0F) {
                    computePacked = true;
                    computeSpread = false;
                    computeSpreadInside = false;
                }

                float lpValue;
                if (computePacked) {
                    // The packed block starts at the free space less the outer margins, scaled by
                    // first.k(length). For example, 180 free space, 20 of outer margin and a
                    // factor of 0.5 start it 80 past beginPos.
                    lpValue = beginPos + (presetTotal - extraSpace) * first.k(length);

                    while (true) {
                        if (first == null) {
                            return true;
                        }

                        if (ConstraintSolver2.metrics != null) {
                            throw null;
                        }

                        ConstraintWidget next = first.s0[length];
                        if (next != null || first == last) {
                            float dimValue;
                            if (length == 0) {
                                dimValue = first.D();
                            } else {
                                dimValue = first.r();
                            }

                            lpValue += first.D[orientation].getMargin();
                            first.D[orientation].getResolutionNode().l(begin.g, lpValue);
                            lpValue += dimValue;
                            first.D[orientation + 1].getResolutionNode().l(begin.g, lpValue);
                            first.D[orientation].getResolutionNode().g(solver);
                            first.D[orientation + 1].getResolutionNode().g(solver);
                            lpValue += first.D[orientation + 1].getMargin();
                        }
                        first = next;
                    }
                } else if (computeSpread || computeSpreadInside) {
                    if (computeSpread || computeSpreadInside) {
                        presetTotal -= extraSpace;
                    }

                    // gap between widgets
                    float margin = presetTotal / (float) (count + 1);

                    // Spread divides the space into count + 1 gaps. Spread-inside divides it into
                    // count - 1 gaps, with none at the ends. For example, 200 free with 2 widgets
                    // gives gaps of 66.67 and 200.
                    if (computeSpreadInside) {
                        if (count > 1) {
                            margin = presetTotal / (float) (count - 1);
                        } else {
                            margin = presetTotal / 2.0F;
                        }
                    }

                    // A first widget whose C() is 8 gets no leading gap.
                    if (first.C() != 8) {
                        lpValue = beginPos + margin;
                    } else {
                        lpValue = beginPos;
                    }

                    // Spread-inside with more than one widget starts flush at the first visible
                    // widget's margin, with no leading gap.
                    if (computeSpreadInside && count > 1) {
                        lpValue = firstVisibleWidget.D[orientation].getMargin() + beginPos;
                    }

                    if (computeSpread && firstVisibleWidget != null) {
                        lpValue += (float) firstVisibleWidget.D[orientation].getMargin();
                    }

                    while (true) {
                        if (first == null) {
                            return true;
                        }

                        if (ConstraintSolver2.metrics != null) {
                            throw null;
                        }

                        ConstraintWidget next = first.s0[length];
                        if (next != null || first == last) {
                            float dimValue;
                            if (length == 0) {
                                dimValue = first.D();
                            } else {
                                dimValue = first.r();
                            }

                            // The first visible widget's leading margin was handled before the
                            // loop.
                            if (first != firstVisibleWidget) {
                                lpValue += first.D[orientation].getMargin();
                            }

                            first.D[orientation].getResolutionNode().l(begin.g, lpValue);
                            first.D[orientation + 1].getResolutionNode().l(begin.g, lpValue + dimValue);
                            first.D[orientation].getResolutionNode().g(solver);
                            first.D[orientation + 1].getResolutionNode().g(solver);
                            lpValue += dimValue + first.D[orientation + 1].getMargin();
                            // A gap follows a widget only when the next widget is visible.
                            if (next != null && next.C() != 8) {
                                lpValue += margin;
                            }
                        }

                        first = next;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Pins a MATCH_PARENT child to the parent's edges, on each axis where the parent is not
     * WRAP_CONTENT. For example, parent D() of 400 with margins of 16 gives 16 and 384. New object
     * variables replace whatever solverVariable those anchors held.
     */
    public static void applyMatchParent(ConstraintWidgetContainer parent, ConstraintSolver2 system, ConstraintWidget child) {
        if (parent.F[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && child.F[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int left = child.v.margin;
            int right = parent.D() - child.x.margin;
            child.v.solverVariable = system.createObjectVariable(child.v);
            child.x.solverVariable = system.createObjectVariable(child.x);
            system.addEquality(child.v.solverVariable, left);
            system.addEquality(child.x.solverVariable, right);
            child.b_3 = 2;
            child.f0(left, right);
        }

        if (parent.F[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && child.F[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int top = child.w.margin;
            int bottom = parent.r() - child.y.margin;
            child.w.solverVariable = system.createObjectVariable(child.w);
            child.y.solverVariable = system.createObjectVariable(child.y);
            system.addEquality(child.w.solverVariable, top);
            system.addEquality(child.y.solverVariable, bottom);
            // z is pinned at top + V only when V is positive or C() is 8. Otherwise it is left
            // untouched.
            if (child.V > 0 || child.C() == 8) {
                child.z.solverVariable = system.createObjectVariable(child.z);
                system.addEquality(child.z.solverVariable, child.V + top);
            }

            child.c_2 = 2;
            child.t0(top, bottom);
        }

    }

    /**
     * Returns true only for MATCH_CONSTRAINT with J equal to 0. On axis 0, f, i and j must also be
     * 0. On any other axis, g, l and m must be 0.
     */
    public static boolean isMatchConstraintSimple(ConstraintWidget widget, int orientation) {
        if (widget.F[orientation] != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            return false;
        } else if (widget.J != 0.0F) {
            return false;
        } else if (orientation == 0) {
            if (widget.f != 0) {
                return false;
            } else {
                return widget.i == 0 && widget.j == 0;
            }
        } else if (widget.g != 0) {
            return false;
        } else {
            return widget.l == 0 && widget.m == 0;
        }
    }

    /**
     * Orientation 0 uses D[0] and D[1], and orientation 1 uses D[2] and D[3]. The start node
     * follows u()'s v node at value, and the end node follows the start at t(orientation). u()
     * must be non-null here.
     */
    public static void setupDimensionLinks(ConstraintWidget widget,
                                           int orientation, int value) {
        int left = orientation * 2;
        int right = left + 1;
        widget.D[left].getResolutionNode().g =
                widget.u().v.getResolutionNode();
        widget.D[left].getResolutionNode().h = value;
        widget.D[left].getResolutionNode().b = 1;
        widget.D[right].getResolutionNode().g = widget.D[left].getResolutionNode();
        widget.D[right].getResolutionNode().h =
                widget.t(orientation);
        widget.D[right].getResolutionNode().b = 1;
    }
}
