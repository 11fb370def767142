/*
 * Animates RecyclerView item removals, additions, moves and changes with ViewCompat property
 * animators. The animate callbacks only prepare each view's start state and queue the holder in a
 * pending list. runPendingAnimations then drains those lists: it runs removals at once and posts
 * moves, changes and additions with delays so they follow the removals. Work that is queued but
 * not yet started sits in the batch lists, and started work sits in the running lists; isRunning
 * checks all of them, and dispatchFinishedWhenDone sends the finished-all signal once they are
 * empty. Additions can take alpha, scale, duration and interpolator per holder class from
 * AnimationParams.
 */
package com.peldatia.android.feature.board.utils;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.peldatia.android.commons.util.animation.AnimationCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BoardItemAnimator extends SimpleItemAnimator {
    /**
     * Add-animation settings keyed by a holder's exact runtime class. Both animateAdd and
     * animateAddImpl look it up with holder.getClass(), so a subclass does not get its
     * superclass's entry, and a missing entry falls back to a plain fade-in.
     */
    private HashMap<Class, AnimationParams> paramsByClass = new HashMap();
    /**
     * Holders queued by the animate callbacks and not yet handled; runPendingAnimations runs or
     * copies these four lists and then empties them.
     */
    private ArrayList<RecyclerView.ViewHolder> pendingRemovals = new ArrayList();
    private ArrayList<RecyclerView.ViewHolder> pendingAdditions = new ArrayList();
    private ArrayList<MoveInfo> pendingMoves = new ArrayList();
    private ArrayList<ChangeInfo> pendingChanges = new ArrayList();
    /**
     * Copies of pending lists handed to runnables that may run later. Each runnable empties its
     * copy and removes it from here; until then, endAnimation and endAnimations use these lists to
     * find and finish work that has not started.
     */
    private ArrayList<ArrayList<RecyclerView.ViewHolder>> additionBatches = new ArrayList();
    private ArrayList<ArrayList<MoveInfo>> moveBatches = new ArrayList();
    private ArrayList<ArrayList<ChangeInfo>> changeBatches = new ArrayList();
    /**
     * Holders whose animation has been started. The end listeners remove them, and endAnimations
     * cancels whatever is left.
     */
    private ArrayList<RecyclerView.ViewHolder> addAnimations = new ArrayList();
    private ArrayList<RecyclerView.ViewHolder> moveAnimations = new ArrayList();
    private ArrayList<RecyclerView.ViewHolder> removeAnimations = new ArrayList();
    private ArrayList<RecyclerView.ViewHolder> changeAnimations = new ArrayList();

    public BoardItemAnimator() {
    }

    // Runs the pending removals first, then moves and changes, then additions after them.
    @Override
    public void runPendingAnimations() {
        // The four flags are read before any list is cleared, because the delays below depend on
        // which kinds of work were queued in this pass.
        boolean removalsPending = !this.pendingRemovals.isEmpty();
        boolean movesPending = !this.pendingMoves.isEmpty();
        boolean changesPending = !this.pendingChanges.isEmpty();
        boolean additionsPending = !this.pendingAdditions.isEmpty();
        if (removalsPending || movesPending || additionsPending || changesPending) {
            Iterator iterator = this.pendingRemovals.iterator();

            while(iterator.hasNext()) {
                final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)iterator.next();
                this.animateRemoveImpl(holder);
            }

            this.pendingRemovals.clear();
            long moveDuration;
            long removeDuration;
            if (movesPending) {
                // The moves are copied into a new batch so pendingMoves can be refilled by later
                // callbacks while this batch waits for its posted runnable.
                final ArrayList<BoardItemAnimator.MoveInfo> moves = new ArrayList();
                moves.addAll(this.pendingMoves);
                this.moveBatches.add(moves);
                this.pendingMoves.clear();
                Runnable mover = new Runnable() {
                    public void run() {
                        Iterator iterator = moves.iterator();

                        while(iterator.hasNext()) {
                            BoardItemAnimator.MoveInfo moveInfo = (BoardItemAnimator.MoveInfo)iterator.next();
                            BoardItemAnimator.this.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
                        }

                        moves.clear();
                        BoardItemAnimator.this.moveBatches.remove(moves);
                    }
                };
                // When removals are in the same pass, moves wait one remove duration so items
                // slide only after the removed ones have faded. The runnable is posted on the
                // first moved view, so it runs with that view's animation frames.
                if (removalsPending) {
                    View view = moves.get(0).holder.itemView;
                    ViewCompat.postOnAnimationDelayed(view, mover, this.getRemoveDuration());
                } else {
                    mover.run();
                }
            }

            if (changesPending) {
                final ArrayList<BoardItemAnimator.ChangeInfo> changes = new ArrayList();
                changes.addAll(this.pendingChanges);
                this.changeBatches.add(changes);
                this.pendingChanges.clear();
                Runnable changer = new Runnable() {
                    public void run() {
                        Iterator iterator = changes.iterator();

                        while(iterator.hasNext()) {
                            BoardItemAnimator.ChangeInfo change = (BoardItemAnimator.ChangeInfo)iterator.next();
                            BoardItemAnimator.this.animateChangeImpl(change);
                        }

                        changes.clear();
                        BoardItemAnimator.this.changeBatches.remove(changes);
                    }
                };
                // Changes follow the same rule as moves and are posted on the old holder's view of
                // the first change.
                if (removalsPending) {
                    View view = changes.get(0).oldHolder.itemView;
                    ViewCompat.postOnAnimationDelayed(view, changer, this.getRemoveDuration());
                } else {
                    changer.run();
                }
            }

            if (additionsPending) {
                final ArrayList<RecyclerView.ViewHolder> additions = new ArrayList();
                additions.addAll(this.pendingAdditions);
                this.additionBatches.add(additions);
                this.pendingAdditions.clear();
                Runnable adder = new Runnable() {
                    public void run() {
                        Iterator iterator = additions.iterator();

                        while(iterator.hasNext()) {
                            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)iterator.next();
                            BoardItemAnimator.this.animateAddImpl(holder);
                        }

                        additions.clear();
                        BoardItemAnimator.this.additionBatches.remove(additions);
                    }
                };
                // Additions wait for the removals plus the longer of moves and changes, since
                // moves and changes run side by side. For example, with remove 120 ms, move 250 ms
                // and change 200 ms all queued, the delay is 120 + max(250, 200) = 370 ms; with
                // nothing else queued, additions start at once.
                if (removalsPending || movesPending || changesPending) {
                    removeDuration = removalsPending ? this.getRemoveDuration() : 0L;
                    moveDuration = movesPending ? this.getMoveDuration() : 0L;
                    long changeDuration = changesPending ? this.getChangeDuration() : 0L;
                    long totalDelay = removeDuration + Math.max(moveDuration, changeDuration);
                    View view = additions.get(0).itemView;
                    ViewCompat.postOnAnimationDelayed(view, adder, totalDelay);
                } else {
                    adder.run();
                }
            }

        }
    }

    // Queues a removal animation.
    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // resetAnimation first ends any earlier pending or running animation of this holder, so
        // the holder is queued only once and its view starts from a settled state.
        this.resetAnimation(holder);
        this.pendingRemovals.add(holder);
        return true;
    }

    private void animateRemoveImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        // The holder is recorded as running before the start, so isRunning stays true until the
        // end listener removes it.
        this.removeAnimations.add(holder);
        animation.setDuration(this.getRemoveDuration()).alpha(0.0F).setListener(new EmptyViewPropertyListener() {
            public void onAnimationStart(View view) {
                BoardItemAnimator.this.dispatchRemoveStarting(holder);
            }

            public void onAnimationEnd(View view) {
                // The listener is cleared first so it cannot fire for a later animation of the
                // same view, since ViewCompat.animate hands out one animator per view.
                animation.setListener((ViewPropertyAnimatorListener)null);
                // Alpha goes back to 1 so the view is fully visible if it is shown again.
                ViewCompat.setAlpha(view, 1.0F);
                BoardItemAnimator.this.dispatchRemoveFinished(holder);
                BoardItemAnimator.this.removeAnimations.remove(holder);
                BoardItemAnimator.this.dispatchFinishedWhenDone();
            }
        }).start();
    }

    // Queues an addition animation.
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        this.resetAnimation(holder);
        // With an entry, the view starts from the configured alpha and scale; without one, it
        // starts fully transparent. animateAddImpl later animates from this state.
        AnimationParams params = this.paramsByClass.get(holder.getClass());
        if (params != null) {
            ViewCompat.setAlpha(holder.itemView, (float)params.startAlpha);
            ViewCompat.setScaleX(holder.itemView, params.startScaleX);
            ViewCompat.setScaleY(holder.itemView, params.startScaleY);
        } else {
            ViewCompat.setAlpha(holder.itemView, 0.0F);
        }

        this.pendingAdditions.add(holder);
        return true;
    }

    private void animateAddImpl(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        this.addAnimations.add(holder);
        // The same class lookup as in animateAdd picks the end state. With params, alpha and scale
        // go to the configured end values over params.duration using params.interpolator; without
        // params, alpha goes to 1 over the add duration.
        AnimationParams params = this.paramsByClass.get(holder.getClass());
        if (params != null) {
            long duration = params.duration;
            float endScaleX = params.endScaleX;
            float endScaleY = params.endScaleY;
            int endAlpha = params.endAlpha;
            animation.setInterpolator(params.interpolator).alpha((float)endAlpha).setDuration(duration).scaleX(endScaleX).scaleY(endScaleY).setListener(new EmptyViewPropertyListener() {
                public void onAnimationStart(View view) {
                    BoardItemAnimator.this.dispatchAddStarting(holder);
                }

                // A cancel leaves the view fully opaque.
                public void onAnimationCancel(View view) {
                    ViewCompat.setAlpha(view, 1.0F);
                }

                public void onAnimationEnd(View view) {
                    animation.setListener((ViewPropertyAnimatorListener)null);
                    BoardItemAnimator.this.dispatchAddFinished(holder);
                    BoardItemAnimator.this.addAnimations.remove(holder);
                    BoardItemAnimator.this.dispatchFinishedWhenDone();
                }
            }).start();
        } else {
            animation.alpha(1.0F).setDuration(this.getAddDuration()).setListener(new EmptyViewPropertyListener() {
                public void onAnimationStart(View view) {
                    BoardItemAnimator.this.dispatchAddStarting(holder);
                }

                public void onAnimationCancel(View view) {
                    ViewCompat.setAlpha(view, 1.0F);
                }

                public void onAnimationEnd(View view) {
                    animation.setListener((ViewPropertyAnimatorListener)null);
                    BoardItemAnimator.this.dispatchAddFinished(holder);
                    BoardItemAnimator.this.addAnimations.remove(holder);
                    BoardItemAnimator.this.dispatchFinishedWhenDone();
                }
            }).start();
        }

    }

    // Queues a move animation; returns false when there is nothing to move.
    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The from position is shifted by the view's current translation, so a view still moving
        // from an earlier animation starts from where it is drawn rather than from its layout
        // position. This is read before resetAnimation, which can set that translation back to 0.
        fromX = (int)(fromX + ViewCompat.getTranslationX(holder.itemView));
        fromY = (int)(fromY + ViewCompat.getTranslationY(holder.itemView));
        this.resetAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // A zero move needs no animation: it is reported finished at once, and false tells
        // RecyclerView that no runPendingAnimations call is needed for it.
        if (deltaX == 0 && deltaY == 0) {
            this.dispatchMoveFinished(holder);
            return false;
        } else {
            if (deltaX != 0) {
                // The view is shifted back by the delta so it still shows at its old place after
                // layout. For example, moving from y 100 to y 300 with no prior translation gives
                // deltaY 200 and translationY -200, which animateMoveImpl then animates to 0.
                ViewCompat.setTranslationX(view, (float)(-deltaX));
            }

            if (deltaY != 0) {
                ViewCompat.setTranslationY(view, (float)(-deltaY));
            }

            this.pendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
            return true;
        }
    }

    private void animateMoveImpl(final RecyclerView.ViewHolder holder, int fromX, int fromY, final int toX, final int toY) {
        final View view = holder.itemView;
        final int deltaX = toX - fromX;
        final int deltaY = toY - fromY;
        // ViewCompat.animate returns the same animator for a view each time, so these translation
        // targets and the duration and listener set below form one animation that is started once.
        if (deltaX != 0) {
            ViewCompat.animate(view).translationX(0.0F);
        }

        if (deltaY != 0) {
            ViewCompat.animate(view).translationY(0.0F);
        }

        final ViewPropertyAnimatorCompat animation = ViewCompat.animate(view);
        this.moveAnimations.add(holder);
        animation.setDuration(this.getMoveDuration()).setListener(new EmptyViewPropertyListener() {
            public void onAnimationStart(View view) {
                BoardItemAnimator.this.dispatchMoveStarting(holder);
            }

            // A cancel snaps only the axes that were moving back to 0, which puts the view at its
            // layout position.
            public void onAnimationCancel(View view) {
                if (deltaX != 0) {
                    ViewCompat.setTranslationX(view, 0.0F);
                }

                if (deltaY != 0) {
                    ViewCompat.setTranslationY(view, 0.0F);
                }

            }

            public void onAnimationEnd(View view) {
                animation.setListener((ViewPropertyAnimatorListener)null);
                BoardItemAnimator.this.dispatchMoveFinished(holder);
                BoardItemAnimator.this.moveAnimations.remove(holder);
                BoardItemAnimator.this.dispatchFinishedWhenDone();
            }
        }).start();
    }

    // Queues a change animation between the old and the new holder.
    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        if (oldHolder == newHolder) {
            // The same holder on both sides means the item only changed place, so it is handled as
            // a plain move.
            return this.animateMove(oldHolder, fromX, fromY, toX, toY);
        } else {
            // The old view's translation and alpha are read before resetAnimation, which may
            // change them, and written back afterwards so the old view does not jump. The delta
            // subtracts the prior translation: fromY 100, toY 300 and a prior translationY of 40
            // give deltaY 160.
            float prevTranslationX = ViewCompat.getTranslationX(oldHolder.itemView);
            float prevTranslationY = ViewCompat.getTranslationY(oldHolder.itemView);
            float prevAlpha = ViewCompat.getAlpha(oldHolder.itemView);
            this.resetAnimation(oldHolder);
            int deltaX = (int)((float)(toX - fromX) - prevTranslationX);
            int deltaY = (int)((float)(toY - fromY) - prevTranslationY);
            ViewCompat.setTranslationX(oldHolder.itemView, prevTranslationX);
            ViewCompat.setTranslationY(oldHolder.itemView, prevTranslationY);
            ViewCompat.setAlpha(oldHolder.itemView, prevAlpha);
            if (newHolder != null) {
                this.resetAnimation(newHolder);
                // The new view starts invisible and shifted back by the delta, so it fades in over
                // the old one while it slides to its layout position.
                ViewCompat.setTranslationX(newHolder.itemView, (float)(-deltaX));
                ViewCompat.setTranslationY(newHolder.itemView, (float)(-deltaY));
                ViewCompat.setAlpha(newHolder.itemView, 0.0F);
            }

            this.pendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
            return true;
        }
    }

    private void animateChangeImpl(final BoardItemAnimator.ChangeInfo changeInfo) {
        final RecyclerView.ViewHolder holder = changeInfo.oldHolder;
        final View view = holder == null ? null : holder.itemView;
        RecyclerView.ViewHolder newHolder = changeInfo.newHolder;
        final View newView = newHolder != null ? newHolder.itemView : null;
        if (view != null) {
            // The old view slides by the full layout distance while fading out, and the new view
            // slides to its layout place while fading in. Both use the change duration, so the two
            // cross over each other.
            final ViewPropertyAnimatorCompat oldViewAnimation = ViewCompat.animate(view).setDuration(this.getChangeDuration());
            this.changeAnimations.add(changeInfo.oldHolder);
            oldViewAnimation.translationX((float)(changeInfo.toX - changeInfo.fromX));
            oldViewAnimation.translationY((float)(changeInfo.toY - changeInfo.fromY));
            oldViewAnimation.alpha(0.0F).setListener(new EmptyViewPropertyListener() {
                public void onAnimationStart(View view) {
                    BoardItemAnimator.this.dispatchChangeStarting(changeInfo.oldHolder, true);
                }

                // On end, the old view's alpha and translation are restored for reuse, and the
                // change is reported finished with true for the old holder.
                public void onAnimationEnd(View view) {
                    oldViewAnimation.setListener((ViewPropertyAnimatorListener)null);
                    ViewCompat.setAlpha(view, 1.0F);
                    ViewCompat.setTranslationX(view, 0.0F);
                    ViewCompat.setTranslationY(view, 0.0F);
                    BoardItemAnimator.this.dispatchChangeFinished(changeInfo.oldHolder, true);
                    BoardItemAnimator.this.changeAnimations.remove(changeInfo.oldHolder);
                    BoardItemAnimator.this.dispatchFinishedWhenDone();
                }
            }).start();
        }

        if (newView != null) {
            final ViewPropertyAnimatorCompat newViewAnimation = ViewCompat.animate(newView);
            this.changeAnimations.add(changeInfo.newHolder);
            newViewAnimation.translationX(0.0F).translationY(0.0F).setDuration(this.getChangeDuration()).alpha(1.0F).setListener(new EmptyViewPropertyListener() {
                public void onAnimationStart(View view) {
                    BoardItemAnimator.this.dispatchChangeStarting(changeInfo.newHolder, false);
                }

                // The new view gets the same restore, and its finish is reported with false to
                // mark the new holder.
                public void onAnimationEnd(View view) {
                    newViewAnimation.setListener((ViewPropertyAnimatorListener)null);
                    ViewCompat.setAlpha(newView, 1.0F);
                    ViewCompat.setTranslationX(newView, 0.0F);
                    ViewCompat.setTranslationY(newView, 0.0F);
                    BoardItemAnimator.this.dispatchChangeFinished(changeInfo.newHolder, false);
                    BoardItemAnimator.this.changeAnimations.remove(changeInfo.newHolder);
                    BoardItemAnimator.this.dispatchFinishedWhenDone();
                }
            }).start();
        }

    }

    /**
     * Ends both sides of one change; clearChangeInfo resets and reports each side that is still
     * set.
     */
    private void endChangeInfo(BoardItemAnimator.ChangeInfo changeInfo) {
        if (changeInfo.oldHolder != null) {
            this.clearChangeInfo(changeInfo, changeInfo.oldHolder);
        }

        if (changeInfo.newHolder != null) {
            this.clearChangeInfo(changeInfo, changeInfo.newHolder);
        }

    }

    /**
     * Walks from the end so removing an entry does not skip the next one. An entry is dropped only
     * once both of its holders are cleared, which can take two calls, one per holder.
     */
    private void endChangeAnimations(List<BoardItemAnimator.ChangeInfo> infoList, RecyclerView.ViewHolder item) {
        for(int i = infoList.size() - 1; i >= 0; --i) {
            BoardItemAnimator.ChangeInfo changeInfo = infoList.get(i);
            if (this.clearChangeInfo(changeInfo, item) && changeInfo.oldHolder == null && changeInfo.newHolder == null) {
                infoList.remove(changeInfo);
            }
        }

    }

    /**
     * Matches item against the new holder first, then the old one. On a match it nulls that side,
     * resets the view's alpha and translation, and reports the change finished, with true only for
     * the old side. Returns false, changing nothing, when item is neither holder.
     */
    private boolean clearChangeInfo(BoardItemAnimator.ChangeInfo changeInfo, RecyclerView.ViewHolder item) {
        boolean oldItem = false;
        if (changeInfo.newHolder == item) {
            changeInfo.newHolder = null;
        } else {
            if (changeInfo.oldHolder != item) {
                return false;
            }

            changeInfo.oldHolder = null;
            oldItem = true;
        }

        ViewCompat.setAlpha(item.itemView, 1.0F);
        ViewCompat.setTranslationX(item.itemView, 0.0F);
        ViewCompat.setTranslationY(item.itemView, 0.0F);
        this.dispatchChangeFinished(item, oldItem);
        return true;
    }

    // Ends every pending or running animation of the given holder.
    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        View view = item.itemView;
        // Cancelling first stops any running animation of the view. The steps below then finish
        // every queued or scheduled entry of the holder, each with its matching dispatch call.
        ViewCompat.animate(view).cancel();

        int i;
        BoardItemAnimator.MoveInfo move;
        for(i = this.pendingMoves.size() - 1; i >= 0; --i) {
            move = this.pendingMoves.get(i);
            if (move.holder == item) {
                ViewCompat.setTranslationY(view, 0.0F);
                ViewCompat.setTranslationX(view, 0.0F);
                this.dispatchMoveFinished(item);
                this.pendingMoves.remove(i);
            }
        }

        this.endChangeAnimations(this.pendingChanges, item);
        // remove returns true only if the holder was queued, so the finished call goes out only
        // for queued work.
        if (this.pendingRemovals.remove(item)) {
            ViewCompat.setAlpha(view, 1.0F);
            this.dispatchRemoveFinished(item);
        }

        if (this.pendingAdditions.remove(item)) {
            ViewCompat.setAlpha(view, 1.0F);
            this.dispatchAddFinished(item);
        }

        ArrayList changes;
        // Batches whose runnable has not run yet are scanned the same way, and an emptied batch is
        // dropped so isRunning can become false.
        for(i = this.changeBatches.size() - 1; i >= 0; --i) {
            changes = (ArrayList)this.changeBatches.get(i);
            this.endChangeAnimations(changes, item);
            if (changes.isEmpty()) {
                this.changeBatches.remove(i);
            }
        }

        ArrayList moves;
        int j;
        for(i = this.moveBatches.size() - 1; i >= 0; --i) {
            moves = (ArrayList)this.moveBatches.get(i);

            for(j = moves.size() - 1; j >= 0; --j) {
                BoardItemAnimator.MoveInfo moveInfo = (BoardItemAnimator.MoveInfo)moves.get(j);
                if (moveInfo.holder == item) {
                    ViewCompat.setTranslationY(view, 0.0F);
                    ViewCompat.setTranslationX(view, 0.0F);
                    this.dispatchMoveFinished(item);
                    moves.remove(j);
                    if (moves.isEmpty()) {
                        this.moveBatches.remove(i);
                    }
                    // The scan of this batch stops at the first match, which also avoids reading
                    // the batch after it was dropped from moveBatches.
                    break;
                }
            }
        }

        for(i = this.additionBatches.size() - 1; i >= 0; --i) {
            ArrayList<RecyclerView.ViewHolder> additions = (ArrayList)this.additionBatches.get(i);
            if (additions.remove(item)) {
                ViewCompat.setAlpha(view, 1.0F);
                this.dispatchAddFinished(item);
                if (additions.isEmpty()) {
                    this.additionBatches.remove(i);
                }
            }
        }

        // Last, the holder leaves the running lists, and the finished-all signal is sent if
        // nothing else remains.
        this.removeAnimations.remove(item);
        this.addAnimations.remove(item);
        this.moveAnimations.remove(item);
        this.changeAnimations.remove(item);
        this.dispatchFinishedWhenDone();
    }

    private void resetAnimation(RecyclerView.ViewHolder holder) {
        // Runs AnimationCompat.setInterpolator on the item view and then endAnimation, so each
        // animate callback queues a holder only after its earlier work is finished.
        AnimationCompat.setInterpolator(holder.itemView);
        this.endAnimation(holder);
    }

    // Whether any animation is pending or running.
    @Override
    public boolean isRunning() {
        // Scheduled batches count as running, so the animator stays busy from the first queued
        // callback until every list has been emptied.
        return !this.pendingAdditions.isEmpty()
                || !this.pendingChanges.isEmpty()
                || !this.pendingMoves.isEmpty()
                || !this.pendingRemovals.isEmpty()
                || !this.moveAnimations.isEmpty()
                || !this.removeAnimations.isEmpty()
                || !this.addAnimations.isEmpty()
                || !this.changeAnimations.isEmpty()
                || !this.moveBatches.isEmpty()
                || !this.additionBatches.isEmpty()
                || !this.changeBatches.isEmpty();
    }

    /**
     * Called after each animation end and each end step; only the call that finds all lists empty
     * sends the finished-all signal.
     */
    private void dispatchFinishedWhenDone() {
        if (!this.isRunning()) {
            this.dispatchAnimationsFinished();
        }

    }

    // Ends all pending and running animations at once.
    @Override
    public void endAnimations() {
        int count;
        BoardItemAnimator.MoveInfo moveInfo;
        View view;
        // Pending work has not started, so each kind is only undone and reported. Moves drop their
        // start translation and additions their start alpha; removals need no reset because their
        // view was never faded.
        for(count = this.pendingMoves.size() - 1; count >= 0; --count) {
            moveInfo = this.pendingMoves.get(count);
            view = moveInfo.holder.itemView;
            ViewCompat.setTranslationY(view, 0.0F);
            ViewCompat.setTranslationX(view, 0.0F);
            this.dispatchMoveFinished(moveInfo.holder);
            this.pendingMoves.remove(count);
        }

        for(count = this.pendingRemovals.size() - 1; count >= 0; --count) {
            this.dispatchRemoveFinished(this.pendingRemovals.get(count));
            this.pendingRemovals.remove(count);
        }

        RecyclerView.ViewHolder item;
        for(count = this.pendingAdditions.size() - 1; count >= 0; --count) {
            item = this.pendingAdditions.get(count);
            view = item.itemView;
            ViewCompat.setAlpha(view, 1.0F);
            this.dispatchAddFinished(item);
            this.pendingAdditions.remove(count);
        }

        // endChangeInfo resets and reports both sides of each change, and the list is then cleared
        // in one step.
        for(count = this.pendingChanges.size() - 1; count >= 0; --count) {
            this.endChangeInfo(this.pendingChanges.get(count));
        }

        this.pendingChanges.clear();
        // Anything left is either scheduled in a batch or already animating. The batches are
        // emptied first, so their posted runnables find empty lists when they fire and start
        // nothing.
        if (this.isRunning()) {
            ArrayList list;
            int j;
            for(count = this.moveBatches.size() - 1; count >= 0; --count) {
                list = (ArrayList)this.moveBatches.get(count);

                for(j = list.size() - 1; j >= 0; --j) {
                    moveInfo = (BoardItemAnimator.MoveInfo)list.get(j);
                    view = moveInfo.holder.itemView;
                    ViewCompat.setTranslationY(view, 0.0F);
                    ViewCompat.setTranslationX(view, 0.0F);
                    this.dispatchMoveFinished(moveInfo.holder);
                    list.remove(j);
                    if (list.isEmpty()) {
                        this.moveBatches.remove(list);
                    }
                }
            }

            for(count = this.additionBatches.size() - 1; count >= 0; --count) {
                list = (ArrayList)this.additionBatches.get(count);

                for(j = list.size() - 1; j >= 0; --j) {
                    item = (RecyclerView.ViewHolder)list.get(j);
                    view = item.itemView;
                    ViewCompat.setAlpha(view, 1.0F);
                    this.dispatchAddFinished(item);
                    list.remove(j);
                    if (list.isEmpty()) {
                        this.additionBatches.remove(list);
                    }
                }
            }

            for(count = this.changeBatches.size() - 1; count >= 0; --count) {
                list = (ArrayList)this.changeBatches.get(count);

                for(j = list.size() - 1; j >= 0; --j) {
                    this.endChangeInfo((BoardItemAnimator.ChangeInfo)list.get(j));
                    list.remove(j);
                    if (list.isEmpty()) {
                        this.changeBatches.remove(list);
                    }
                }
            }

            // The running animators are cancelled last, and the finished-all signal is then sent
            // directly.
            this.cancelAll(this.removeAnimations);
            this.cancelAll(this.moveAnimations);
            this.cancelAll(this.addAnimations);
            this.cancelAll(this.changeAnimations);
            this.dispatchAnimationsFinished();
        }
    }

    /**
     * Cancels the animator of each holder's view. Iterating from the end keeps indices valid if a
     * cancel callback removes the current holder from the list.
     */
    void cancelAll(List<RecyclerView.ViewHolder> viewHolders) {
        for(int i = viewHolders.size() - 1; i >= 0; --i) {
            ViewCompat.animate(viewHolders.get(i).itemView).cancel();
        }

    }

    /**
     * No-op listener, so each animation overrides only the callbacks it needs.
     */
    private static class EmptyViewPropertyListener implements ViewPropertyAnimatorListener {
        private EmptyViewPropertyListener() {
        }

        public void onAnimationStart(View view) {
        }

        public void onAnimationEnd(View view) {
        }

        public void onAnimationCancel(View view) {
        }
    }

    /**
     * One change between an old and a new holder. Each holder field is set to null once that side
     * has ended, and endChangeAnimations uses this to tell when the whole entry is done.
     */
    private static class ChangeInfo {
        public RecyclerView.ViewHolder oldHolder;
        public RecyclerView.ViewHolder newHolder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
        }

        private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this(oldHolder, newHolder);
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }

        public String toString() {
            return "ChangeInfo{oldHolder=" + this.oldHolder + ", newHolder=" + this.newHolder + ", fromX=" + this.fromX + ", fromY=" + this.fromY + ", toX=" + this.toX + ", toY=" + this.toY + '}';
        }
    }

    /**
     * One queued move; the from values already include the view's translation at the time
     * animateMove was called.
     */
    private static class MoveInfo {
        public RecyclerView.ViewHolder holder;
        public int fromX;
        public int fromY;
        public int toX;
        public int toY;

        private MoveInfo(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * Per-class settings for add animations. With the defaults, alpha and scale start and end at
     * 1, so the view shows no visible change over 300 ms of linear timing. For example, setting
     * startScaleX and startScaleY to 0 would make a new item grow from nothing to full size.
     */
    public static final class AnimationParams {
        Interpolator interpolator = new LinearInterpolator();
        long duration = 300L;
        int startAlpha = 1;
        float startScaleX = 1.0F;
        float startScaleY = 1.0F;
        int endAlpha = 1;
        float endScaleX = 1.0F;
        float endScaleY = 1.0F;

        public AnimationParams() {
        }
    }
}
