package com.garmevan.fitt.workout;

/**
 * Static helpers that write resolution-node links and fixed positions for single widgets and whole
 * chains. visitedFlags is one static array shared by every caller.
 */
public class ChainOptimizer {
    public static boolean[] visitedFlags = new boolean[3];

    /**
     * Links the start and end resolution nodes of widget on both axes. Bit 8 of optimizationLevel chooses
     * between calls that pass widget.getResolutionWidth() or widget.getResolutionHeight() and calls that pass a plain integer offset.
     * An axis is skipped entirely when either of its nodes already has linkType equal to 4.
     */
    public static void applyDimensionConstraints(
            int optimizationLevel, ConstraintWidget widget) {

        widget.updateResolutionNodes();

        SolverVariable leftStart = widget.left.getResolutionNode();
        SolverVariable topStart = widget.top.getResolutionNode();
        SolverVariable rightEnd = widget.right.getResolutionNode();
        SolverVariable bottomEnd = widget.bottom.getResolutionNode();

        boolean optimizeDimensions = (optimizationLevel & 8) == 8;
        ConstraintWidget.DimensionBehaviour startBehavior =
                widget.dimensionBehaviours[0];
        ConstraintWidget.DimensionBehaviour endBehavior =
                ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT;

        // This also requires isMatchConstraintSimple. A MATCH_CONSTRAINT widget with a nonzero
        // dimension ratio or match-constraint default, min or max width enters the block below but
        // gets no links at all.
        boolean isLeftMatch = (startBehavior == endBehavior) && isMatchConstraintSimple(widget, 0);

        if (leftStart.linkType != 4 &&
                rightEnd.linkType != 4) {
            // Only isLeftMatch widgets are linked inside this block. The else chain is reached
            // when dimensionBehaviours[0] is FIXED, or when isLeftMatch holds and getVisibility()
            // returns 8. In both cases the widget is linked by getWidth() in the same way.
            if (widget.dimensionBehaviours[0] !=
                    ConstraintWidget.DimensionBehaviour.FIXED &&
                    (!isLeftMatch || widget.getVisibility() != 8)) {
                if (isLeftMatch) {
                    int width = widget.getWidth();
                    leftStart.setLinkType(1);
                    rightEnd.setLinkType(1);
                    // There are four cases, based on which side anchors have targets. With at most
                    // the start anchored, the end follows the start. With only the end anchored,
                    // the start follows the end with a negated offset. With both anchored, each
                    // node references the other.
                    if (widget.left.target == null &&
                            widget.right.target == null) {
                        if (optimizeDimensions) {
                            rightEnd.dependsOn(leftStart,
                                    1, widget.getResolutionWidth());
                        } else {
                            rightEnd.dependsOn(leftStart,
                                    width);
                        }
                    } else if (widget.left.target != null && widget.right.target == null) {
                        if (optimizeDimensions) {
                            rightEnd.dependsOn(leftStart,
                                    1, widget.getResolutionWidth());
                        } else {
                            rightEnd.dependsOn(leftStart,
                                    width);
                        }
                    } else if (widget.left.target == null && widget.right.target != null) {
                        if (optimizeDimensions) {
                            leftStart.dependsOn(rightEnd, -1,
                                    widget.getResolutionWidth());
                        } else {
                            leftStart.dependsOn(rightEnd, -width);
                        }
                    } else if (widget.left.target != null && widget.right.target != null) {
                        if (optimizeDimensions) {
                            widget.getResolutionWidth().addChild(leftStart);
                            widget.getResolutionWidth().addChild(rightEnd);
                        }
                        // When dimensionRatio is 0, both nodes are marked 3 and linked with zero
                        // offset. Otherwise they are marked 2, linked by -getWidth() and
                        // +getWidth(), and setWidth receives getWidth().
                        if (widget.dimensionRatio ==
                                0.0F) {
                            leftStart.setLinkType(3);
                            rightEnd.setLinkType(3);
                            leftStart.setOpposite(rightEnd, 0.0f);
                            rightEnd.setOpposite(leftStart, 0.0f);
                        } else {
                            leftStart.setLinkType(2);
                            rightEnd.setLinkType(2);
                            leftStart.setOpposite(rightEnd, -width);
                            rightEnd.setOpposite(leftStart, width);
                            widget.setWidth(width);
                        }
                    }
                }
            } else if (widget.left.target == null &&
                    widget.right.target == null) {
                leftStart.setLinkType(1);
                rightEnd.setLinkType(1);
                if (optimizeDimensions) {
                    rightEnd.dependsOn(leftStart,
                            1, widget.getResolutionWidth());
                } else {
                    int width = widget.getWidth();
                    rightEnd.dependsOn(leftStart,
                            width);
                }
            } else if (widget.left.target != null && widget.right.target == null) {
                leftStart.setLinkType(1);
                rightEnd.setLinkType(1);
                if (optimizeDimensions) {
                    rightEnd.dependsOn(leftStart,
                            1, widget.getResolutionWidth());
                } else {
                    int width = widget.getWidth();
                    rightEnd.dependsOn(leftStart,
                            width);
                }
            } else if (widget.left.target == null && widget.right.target != null) {
                leftStart.setLinkType(1);
                rightEnd.setLinkType(1);
                int width = widget.getWidth();
                int negatedWidth = -width;
                leftStart.dependsOn(rightEnd, negatedWidth);
                if (optimizeDimensions) {
                    leftStart.dependsOn(rightEnd, -1,
                            widget.getResolutionWidth());
                } else {
                    width = widget.getWidth();
                    negatedWidth = -width;
                    leftStart.dependsOn(rightEnd, negatedWidth);
                }
            } else if (widget.left.target != null && widget.right.target != null) {
                // With both sides anchored, the nodes are marked 2 and each references the other
                // with opposite signs: -1/+1, or -getWidth()/+getWidth().
                leftStart.setLinkType(2);
                rightEnd.setLinkType(2);
                if (optimizeDimensions) {
                    widget.getResolutionWidth().addChild(leftStart);
                    widget.getResolutionWidth().addChild(rightEnd);
                    leftStart.setOpposite(rightEnd, -1,
                            widget.getResolutionWidth());
                    rightEnd.setOpposite(leftStart, 1,
                            widget.getResolutionWidth());
                } else {
                    int width = widget.getWidth();
                    width = -width;
                    leftStart.setOpposite(rightEnd, width);
                    width = widget.getWidth();
                    rightEnd.setOpposite(leftStart, width);
                }
            }
        }

        // The second axis mirrors the first, using top/bottom, getHeight() and index 1. It adds
        // links from the baseline node that depend on baselineDistance.
        ConstraintWidget.DimensionBehaviour topBehavior =
                widget.dimensionBehaviours[1];
        boolean isTopMatch = (topBehavior == endBehavior) && isMatchConstraintSimple(widget, 1);

        if (topStart.linkType != 4 && bottomEnd.linkType != 4) {
            if (widget.dimensionBehaviours[1] != ConstraintWidget.DimensionBehaviour.FIXED && (!isTopMatch || widget.getVisibility() != 8)) {
                if (isTopMatch) {
                    int height = widget.getHeight();
                    topStart.setLinkType(1);
                    bottomEnd.setLinkType(1);
                    if (widget.top.target == null && widget.bottom.target == null) {
                        if (optimizeDimensions) {
                            bottomEnd.dependsOn(topStart, 1, widget.getResolutionHeight());
                        } else {
                            bottomEnd.dependsOn(topStart, height);
                        }
                    } else if (widget.top.target != null && widget.bottom.target == null) {
                        if (optimizeDimensions) {
                            bottomEnd.dependsOn(topStart, 1, widget.getResolutionHeight());
                        } else {
                            bottomEnd.dependsOn(topStart, height);
                        }
                    } else if (widget.top.target == null && widget.bottom.target != null) {
                        if (optimizeDimensions) {
                            topStart.dependsOn(bottomEnd, -1, widget.getResolutionHeight());
                        } else {
                            topStart.dependsOn(bottomEnd, -height);
                        }
                    } else if (widget.top.target != null && widget.bottom.target != null) {
                        if (optimizeDimensions) {
                            widget.getResolutionHeight().addChild(topStart);
                            widget.getResolutionHeight().addChild(bottomEnd);
                        }
                        if (widget.dimensionRatio == 0.0F) {
                            topStart.setLinkType(3);
                            bottomEnd.setLinkType(3);
                            topStart.setOpposite(bottomEnd, 0.0f);
                            bottomEnd.setOpposite(topStart, 0.0f);
                        } else {
                            topStart.setLinkType(2);
                            bottomEnd.setLinkType(2);
                            topStart.setOpposite(bottomEnd, -height);
                            bottomEnd.setOpposite(topStart, height);
                            widget.setHeight(height);
                            // Only a positive baselineDistance adds the link from the baseline node to
                            // topStart. The same guard appears in the branches below.
                            if (widget.baselineDistance > 0) {
                                widget.baseline.getResolutionNode().dependsOn(1, topStart, widget.baselineDistance);
                            }
                        }
                    }
                }
            } else if (widget.top.target == null && widget.bottom.target == null) {
                topStart.setLinkType(1);
                bottomEnd.setLinkType(1);
                if (optimizeDimensions) {
                    bottomEnd.dependsOn(topStart, 1, widget.getResolutionHeight());
                } else {
                    int height = widget.getHeight();
                    bottomEnd.dependsOn(topStart, height);
                }

                // With neither vertical side anchored, a targeted baseline makes topStart follow its node
                // at -baselineDistance. This is the reverse direction of the baselineDistance links
                // in the other branches.
                if (widget.baseline.target != null) {
                    widget.baseline.getResolutionNode().setLinkType(1);
                    topStart.dependsOn(1, widget.baseline.getResolutionNode(), -widget.baselineDistance);
                }
            } else if (widget.top.target != null && widget.bottom.target == null) {
                topStart.setLinkType(1);
                bottomEnd.setLinkType(1);
                if (optimizeDimensions) {
                    bottomEnd.dependsOn(topStart, 1, widget.getResolutionHeight());
                } else {
                    int height = widget.getHeight();
                    bottomEnd.dependsOn(topStart, height);
                }

                if (widget.baselineDistance > 0) {
                    widget.baseline.getResolutionNode().dependsOn(1, topStart, widget.baselineDistance);
                }
            } else if (widget.top.target == null && widget.bottom.target != null) {
                topStart.setLinkType(1);
                bottomEnd.setLinkType(1);
                if (optimizeDimensions) {
                    topStart.dependsOn(bottomEnd, -1, widget.getResolutionHeight());
                } else {
                    int height = widget.getHeight();
                    int negatedHeight = -height;
                    topStart.dependsOn(bottomEnd, negatedHeight);
                }

                if (widget.baselineDistance > 0) {
                    widget.baseline.getResolutionNode().dependsOn(1, topStart, widget.baselineDistance);
                }
            } else if (widget.top.target != null && widget.bottom.target != null) {
                topStart.setLinkType(2);
                bottomEnd.setLinkType(2);
                if (optimizeDimensions) {
                    topStart.setOpposite(bottomEnd, -1, widget.getResolutionHeight());
                    bottomEnd.setOpposite(topStart, 1, widget.getResolutionHeight());
                    widget.getResolutionHeight().addChild(topStart);
                    widget.getResolutionHeight().addChild(bottomEnd);
                } else {
                    int height = widget.getHeight();
                    height = -height;
                    topStart.setOpposite(bottomEnd, height);
                    height = widget.getHeight();
                    bottomEnd.setOpposite(topStart, height);
                }

                if (widget.baselineDistance > 0) {
                    widget.baseline.getResolutionNode().dependsOn(1, topStart, widget.baselineDistance);
                }
            }
        }
    }

    /**
     * Places every widget of a chain directly. It returns false without writing anything in these
     * cases: an end node with null dependency or dependency.resolved other than 1, a visible MATCH_CONSTRAINT widget
     * failing the simple test, a mix of match and non-match widgets, or all-match widgets whose
     * last widget's getParent() is WRAP_CONTENT. orientation selects the horizontal or vertical chain style and getWidth() vs getHeight(). Unlike
     * setupDimensionLinks, this indexes anchors[] with offset directly as the start anchor and
     * offset + 1 as the end.
     */
    public static boolean applyChainConstraints(ConstraintWidgetContainer parent, ConstraintSolver2 solver,
                                                int orientation, int offset, ChainLink run) {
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
        if (orientation == 0) {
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
            // Widgets whose getVisibility() is 8 add nothing to count or sizes. The outer margins of the first
            // and last visible widgets stay out of totalSize, but every margin goes into
            // totalDefined. For example, two visible widgets of size 50 with margins of 10 on each
            // side give totalSize 120 and totalDefined 40.
            if (current.getVisibility() != 8) {
                ++count;
                if (orientation == 0) {
                    totalSize += current.getWidth();
                } else {
                    totalSize += current.getHeight();
                }

                if (current != firstVisibleWidget) {
                    totalSize += current.anchors[offset].getMargin();
                }

                if (current != lastVisibleWidget) {
                    totalSize += current.anchors[offset + 1].getMargin();
                }

                totalDefined = totalDefined + current.anchors[offset].getMargin() +
                        current.anchors[offset + 1].getMargin();
            }

            Anchor anchor = current.anchors[offset];
            // These are the same tests as isMatchConstraintSimple, and any failure abandons the
            // whole chain.
            if (current.getVisibility() != 8 && current.dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                ++matchCount;
                if (orientation == 0) {
                    if (current.matchConstraintDefaultWidth != 0) {
                        return false;
                    }

                    if (current.matchConstraintMinWidth != 0 || current.matchConstraintMaxWidth != 0) {
                        return false;
                    }
                } else {
                    if (current.matchConstraintDefaultHeight != 0) {
                        return false;
                    }

                    if (current.matchConstraintMinHeight != 0 || current.matchConstraintMaxHeight != 0) {
                        return false;
                    }
                }

                if (current.dimensionRatio != 0.0F) {
                    return false;
                }
            }

            anchor = current.anchors[offset + 1];
            ConstraintWidget next = null;
            // The walk advances only while the link is mutual, meaning the next widget's start
            // anchor targets current. On exit, current is the last widget reached, and the parent
            // check below uses it.
            if (anchor.target != null) {
                ConstraintWidget nextWidget = anchor.target.owner;
                if (nextWidget.anchors[offset].target != null && nextWidget.anchors[offset].target.owner == current) {
                    next = nextWidget;
                }
            }

            if (next != null) {
                current = next;
            } else {
                done = true;
            }
        }

        SolverVariable begin = first.anchors[offset].getResolutionNode();
        SolverVariable end = last.anchors[offset + 1].getResolutionNode();
        if (begin.dependency != null && end.dependency != null) {
            if (begin.dependency.resolved == 1 && end.dependency.resolved == 1) {
                // A chain mixing MATCH_CONSTRAINT widgets with other visible widgets is not
                // handled here.
                if (matchCount > 0 && matchCount != count) {
                    return false;
                }
                float extraSpace = 0.0f;
                // extraSpace holds the two outer margins that totalSize left out.
                if (computePacked || computeSpread || computeSpreadInside) {
                    if (firstVisibleWidget != null) {
                        extraSpace = firstVisibleWidget.anchors[offset].getMargin();
                    }

                    if (lastVisibleWidget != null) {
                        extraSpace += lastVisibleWidget.anchors[offset + 1].getMargin();
                    }
                }

                float beginPos = begin.dependency.resolvedOffset;
                float endPos = end.dependency.resolvedOffset;
                // This is the free space whichever end has the larger position. For example, ends
                // at 0 and 300 with totalSize 120 leave 180.
                float presetTotal = beginPos < endPos ? endPos - beginPos - totalSize : beginPos - endPos - totalSize;
                if (matchCount > 0 && matchCount == count) {
                    if (current.getParent() != null && current.getParent().dimensionBehaviours[orientation] == ConstraintWidget.DimensionBehaviour.WRAP_CONTENT) {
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
                        next = first.nextInChain[orientation];
                        // Only a widget with a nextInChain successor, or the last widget, is
                        // positioned. The loop follows nextInChain links, not the walk above.
                        if (next != null || first == last) {
                            float matchSize = presetTotal / matchCount;
                            // With weights, each widget gets weight / totalWeight of the space.
                            // Weights 1 and 3 over 260 give 65 and 195. A weight of -1 gets 0.
                            if (totalWeight > 0.0F) {
                                // weight value
                                float weight = first.weights[orientation];
                                if (weight == -1.0F) {
                                    matchSize = 0.0F;
                                } else {
                                    matchSize = weight * presetTotal / totalWeight;
                                }
                            }

                            // A widget whose getVisibility() is 8 gets zero size, but its margins still
                            // advance beginPos.
                            if (first.getVisibility() == 8) {
                                matchSize = 0.0F;
                            }

                            float startValue = beginPos + first.anchors[offset].getMargin();
                            // Each node is pinned relative to begin.resolvedTarget. beginPos then moves past
                            // the end margin, so the next widget starts there.
                            first.anchors[offset].getResolutionNode().resolve(begin.resolvedTarget, startValue);
                            float endValue = startValue + matchSize;
                            first.anchors[offset + 1].getResolutionNode().resolve(begin.resolvedTarget, endValue);
                            first.anchors[offset].getResolutionNode().addResolvedValue(solver);
                            first.anchors[offset + 1].getResolutionNode().addResolvedValue(solver);
                            beginPos = endValue + first.anchors[offset + 1].getMargin();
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
                    // first.getBiasPercent(orientation). For example, 180 free space, 20 of outer margin and a
                    // factor of 0.5 start it 80 past beginPos.
                    lpValue = beginPos + (presetTotal - extraSpace) * first.getBiasPercent(orientation);

                    while (true) {
                        if (first == null) {
                            return true;
                        }

                        if (ConstraintSolver2.metrics != null) {
                            throw null;
                        }

                        ConstraintWidget next = first.nextInChain[orientation];
                        if (next != null || first == last) {
                            float dimValue;
                            if (orientation == 0) {
                                dimValue = first.getWidth();
                            } else {
                                dimValue = first.getHeight();
                            }

                            lpValue += first.anchors[offset].getMargin();
                            first.anchors[offset].getResolutionNode().resolve(begin.resolvedTarget, lpValue);
                            lpValue += dimValue;
                            first.anchors[offset + 1].getResolutionNode().resolve(begin.resolvedTarget, lpValue);
                            first.anchors[offset].getResolutionNode().addResolvedValue(solver);
                            first.anchors[offset + 1].getResolutionNode().addResolvedValue(solver);
                            lpValue += first.anchors[offset + 1].getMargin();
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

                    // A first widget whose getVisibility() is 8 gets no leading gap.
                    if (first.getVisibility() != 8) {
                        lpValue = beginPos + margin;
                    } else {
                        lpValue = beginPos;
                    }

                    // Spread-inside with more than one widget starts flush at the first visible
                    // widget's margin, with no leading gap.
                    if (computeSpreadInside && count > 1) {
                        lpValue = firstVisibleWidget.anchors[offset].getMargin() + beginPos;
                    }

                    if (computeSpread && firstVisibleWidget != null) {
                        lpValue += (float) firstVisibleWidget.anchors[offset].getMargin();
                    }

                    while (true) {
                        if (first == null) {
                            return true;
                        }

                        if (ConstraintSolver2.metrics != null) {
                            throw null;
                        }

                        ConstraintWidget next = first.nextInChain[orientation];
                        if (next != null || first == last) {
                            float dimValue;
                            if (orientation == 0) {
                                dimValue = first.getWidth();
                            } else {
                                dimValue = first.getHeight();
                            }

                            // The first visible widget's leading margin was handled before the
                            // loop.
                            if (first != firstVisibleWidget) {
                                lpValue += first.anchors[offset].getMargin();
                            }

                            first.anchors[offset].getResolutionNode().resolve(begin.resolvedTarget, lpValue);
                            first.anchors[offset + 1].getResolutionNode().resolve(begin.resolvedTarget, lpValue + dimValue);
                            first.anchors[offset].getResolutionNode().addResolvedValue(solver);
                            first.anchors[offset + 1].getResolutionNode().addResolvedValue(solver);
                            lpValue += dimValue + first.anchors[offset + 1].getMargin();
                            // A gap follows a widget only when the next widget is visible.
                            if (next != null && next.getVisibility() != 8) {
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
     * WRAP_CONTENT. For example, parent getWidth() of 400 with margins of 16 gives 16 and 384. New object
     * variables replace whatever solverVariable those anchors held.
     */
    public static void applyMatchParent(ConstraintWidgetContainer parent, ConstraintSolver2 system, ConstraintWidget child) {
        if (parent.dimensionBehaviours[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && child.dimensionBehaviours[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int left = child.left.margin;
            int right = parent.getWidth() - child.right.margin;
            child.left.solverVariable = system.createObjectVariable(child.left);
            child.right.solverVariable = system.createObjectVariable(child.right);
            system.addEquality(child.left.solverVariable, left);
            system.addEquality(child.right.solverVariable, right);
            child.horizontalResolution = 2;
            child.setHorizontalDimension(left, right);
        }

        if (parent.dimensionBehaviours[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && child.dimensionBehaviours[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int top = child.top.margin;
            int bottom = parent.getHeight() - child.bottom.margin;
            child.top.solverVariable = system.createObjectVariable(child.top);
            child.bottom.solverVariable = system.createObjectVariable(child.bottom);
            system.addEquality(child.top.solverVariable, top);
            system.addEquality(child.bottom.solverVariable, bottom);
            // The baseline is pinned at top + baselineDistance only when that is positive or getVisibility()
            // is 8. Otherwise it is left
            // untouched.
            if (child.baselineDistance > 0 || child.getVisibility() == 8) {
                child.baseline.solverVariable = system.createObjectVariable(child.baseline);
                system.addEquality(child.baseline.solverVariable, child.baselineDistance + top);
            }

            child.verticalResolution = 2;
            child.setVerticalDimension(top, bottom);
        }

    }

    /**
     * Returns true only for MATCH_CONSTRAINT with dimensionRatio equal to 0. On axis 0 the
     * match-constraint default, min and max width must also be 0; on any other axis the default,
     * min and max height must be 0.
     */
    public static boolean isMatchConstraintSimple(ConstraintWidget widget, int orientation) {
        if (widget.dimensionBehaviours[orientation] != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            return false;
        } else if (widget.dimensionRatio != 0.0F) {
            return false;
        } else if (orientation == 0) {
            if (widget.matchConstraintDefaultWidth != 0) {
                return false;
            } else {
                return widget.matchConstraintMinWidth == 0 && widget.matchConstraintMaxWidth == 0;
            }
        } else if (widget.matchConstraintDefaultHeight != 0) {
            return false;
        } else {
            return widget.matchConstraintMinHeight == 0 && widget.matchConstraintMaxHeight == 0;
        }
    }

    /**
     * Orientation 0 uses anchors[0] and anchors[1], and orientation 1 uses anchors[2] and
     * anchors[3]. The start node follows getParent()'s left node at value, and the end node follows
     * the start at getLength(orientation). getParent()
     * must be non-null here.
     */
    public static void setupDimensionLinks(ConstraintWidget widget,
                                           int orientation, int value) {
        int left = orientation * 2;
        int right = left + 1;
        widget.anchors[left].getResolutionNode().resolvedTarget =
                widget.getParent().left.getResolutionNode();
        widget.anchors[left].getResolutionNode().resolvedOffset = value;
        widget.anchors[left].getResolutionNode().resolved = 1;
        widget.anchors[right].getResolutionNode().resolvedTarget = widget.anchors[left].getResolutionNode();
        widget.anchors[right].getResolutionNode().resolvedOffset =
                widget.getLength(orientation);
        widget.anchors[right].getResolutionNode().resolved = 1;
    }
}
