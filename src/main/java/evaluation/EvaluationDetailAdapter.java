/*
 * Builds a RecyclerView list for one UserPeriodComplete: a header at position 0, one row per
 * period block, then a comments row if any of three comments is non-empty, then a final actions
 * row. getItemCount and getItemViewType both derive positions from the block count and
 * hasComments, and onCreateViewHolder turns each view type into a holder class that
 * onBindViewHolder dispatches on. The int mode and the period state decide which header buttons,
 * status outlines and block icons appear. Each block row draws a bar weighted by score over max
 * score, and onViewAttachedToWindow animates it the first time a further-down row attaches.
 */
package evaluation;

import com.valtevel.woworker.R;

import app.binding.ContainerBinding;
import app.binding.ProfileCardBinding2;
import app.binding.RelativeCardBinding;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.evaluation.view.EvaluationButtonsView;
import app.evaluation.view.EvaluationCommentsView;
import androidx.core.graphics.ColorUtils;
import app.util3.AppSession;
import app.util3.GlideUtils;

import com.valtevel.woworker.beans.TalviTix;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The adapter is raw, so binding picks its branch by testing the holder's class rather than by a
 * generic type.
 */
public class EvaluationDetailAdapter extends RecyclerView.Adapter {
  /**
   * Compared against 206, 207 and 210 to choose controls and outline colours; any other value
   * takes the non-206 branches and shows no mode-gated buttons or icons.
   */
  private final int mode;
  /**
   * When true, the header hides its document, revision and report buttons.
   */
  private final boolean readOnly;
  /**
   * Set on block rows as their click handler; the row's tag carries the block index, so the
   * handler can tell which block was tapped.
   */
  private final View.OnClickListener listener;
  /**
   * Receives header clicks and is also handed to every actions row view built here.
   */
  private final EvaluationItemListener itemListener;
  private Context context;
  private UserPeriodComplete period;
  /**
   * Holds the most recently built comments view; each comments-row bind replaces it.
   */
  private EvaluationCommentsView commentView;
  /**
   * Set by block binds; it is only reset in setPeriod, so a block answered later does not clear it
   * until a new period is set. The actions row checks all blocks itself instead.
   */
  private boolean hasUnanswered = false;
  /**
   * Scratch flag for the block currently being bound, cleared at the start of each block bind.
   */
  private boolean blockHasUnanswered = false;
  /**
   * Highest adapter position whose bar animation was scheduled; -1 means none yet, so the first
   * block row to attach animates.
   */
  private int lastAnimatedPosition = -1;

  /**
   * period must be non-null before layout, since the item count and every bind read from it.
   */
  public EvaluationDetailAdapter(Context context, UserPeriodComplete period, int mode, boolean readOnly, View.OnClickListener listener, EvaluationItemListener itemListener) {
    this.context = context;
    this.period = period;
    this.mode = mode;
    this.readOnly = readOnly;
    this.listener = listener;
    this.itemListener = itemListener;
  }

  /**
   * Builds the filled part of a block's bar; its width comes only from layout weight, which the
   * attach animation later runs up from 0.
   */
  private LinearLayout createBarSegment(float score) {
    LinearLayout segment = new LinearLayout(context);
    // Width 0 with weight score, and -1 (MATCH_PARENT) for height.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, score);
    segment.setLayoutParams(layoutParams);
    segment.setOrientation(LinearLayout.HORIZONTAL);

    GradientDrawable background = new GradientDrawable();
    int color = getBarColor(score);
    background.setColor(color);
    // A partial bar rounds only top-left and bottom-left, so its right end is square; at 1 or more
    // all four corners are rounded. Radii come in x,y pairs for top-left, top-right, bottom-right,
    // bottom-left.
    if (score < 1) {
      background.setCornerRadii(new float[]{50f, 50f, 0f, 0f, 0f, 0f, 50f, 50f});
    } else {
      background.setCornerRadii(new float[]{50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f});
    }
    segment.setBackground(background);

    return segment;
  }

  /**
   * Skips type-2 blocks and returns true at the first non-optional question whose selected option
   * id is -1; with no blocks or no such question it returns false.
   */
  private boolean anyBlockHasUnanswered() {
    for (PeriodBlock block : period.getPeriodBlocks()) {
      if (block.getType() == 2) continue;
      for (TalviTix question : block.getBlockQuestions()) {
        if (question.getSelectedOptionId() == -1 && !question.isOptional()) return true;
      }
    }
    return false;
  }

  /**
   * TextUtils.isEmpty counts null as empty, so the comments row exists only when at least one of
   * the three comments has text.
   */
  private boolean hasComments() {
    return !TextUtils.isEmpty(period.getEvaluatorComment()) ||
            !TextUtils.isEmpty(period.getEvaluatedComment()) ||
            !TextUtils.isEmpty(period.getReviewerComment()) ;
  }

  /**
   * The score argument is ignored: every bar, and its track at low alpha, uses goal_green.
   */
  private int getBarColor(float score) {
    return context.getResources().getColor(R.color.goal_green);
  }

  /**
   * The comments row follows the last block: with 3 blocks it is position 4 when comments exist,
   * which pushes actions to 5.
   */
  private boolean isCommentsPosition(int position) {
    return position == period.getPeriodBlocks().size() + 1 && hasComments();
  }

  /**
   * Resetting lastAnimatedPosition makes bars animate again for the new period before every row is
   * rebound.
   */
  public void setPeriod(UserPeriodComplete period) {
    this.period = period;
    lastAnimatedPosition = -1;
    hasUnanswered = false;
    notifyDataSetChanged();
  }


  @Override
  public int getItemCount() {
    // Header and actions add 2 rows and comments a third: 3 blocks give 6 rows with comments, 5
    // without, and no blocks give 2 or 3.
    return hasComments() ? period.getPeriodBlocks().size() + 3 : period.getPeriodBlocks().size() + 2;
  }

  // 0: header, 1: block, 2: comments, 3: actions
  @Override
  public int getItemViewType(int position) {
    // Position 0 is the header, and positions 1 through the block count are block rows.
    if (position == 0) return 0;
    if (position <= period.getPeriodBlocks().size()) return 1;
    // Past the blocks, the comments row comes first when present; any remaining position is
    // actions.
    if (isCommentsPosition(position)) return 2;
    return 3;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HeaderViewHolder) {
      final HeaderViewHolder header = (HeaderViewHolder) holder;

      // Without a context the image load is skipped, but the avatar click listener below is still
      // attached.
      if (context != null) {
        GlideUtils.getRequestManager(context.getApplicationContext()).load(period.getEvaluatedImage()).into(header.avatar);
      }

      header.avatar.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          itemListener.onImageClick(header.avatar, period.getEvaluatedImage());
        }
      });

      // All label texts are looked up by key from AppSession session strings.
      header.assessmentLabel.setText(AppSession.getSessionString("ASSESSMENT") + ":");
      header.scoreText.setText(period.getScore());
      header.maxScoreText.setText("/" + period.getMaxScore());

      // Mode 206 outlines states 2, 3, 4 and 7 in evaluated_blue; other modes also include state 1
      // and use dark_green. The background must be a GradientDrawable for the cast, and mutate()
      // keeps the stroke from being shared with other views using the same drawable.
      if (mode == 206) {
        if (period.getState() == 2 || period.getState() == 3 || period.getState() == 4 || period.getState() == 7) {
          header.statusLayout.setVisibility(View.VISIBLE);
          GradientDrawable drawable = (GradientDrawable) header.statusLayout.getBackground().mutate();
          int color = context.getResources().getColor(R.color.evaluated_blue);
          drawable.setStroke(5, color);
        } else {
          header.statusLayout.setVisibility(View.GONE);
        }
      } else {
        if (period.getState() == 1 || period.getState() == 2 || period.getState() == 3 || period.getState() == 4 || period.getState() == 7) {
          header.statusLayout.setVisibility(View.VISIBLE);
          GradientDrawable drawable = (GradientDrawable) header.statusLayout.getBackground().mutate();
          int color = context.getResources().getColor(R.color.dark_green);
          drawable.setStroke(5, color);
        } else {
          header.statusLayout.setVisibility(View.GONE);
        }
      }

      header.evaluationTitle.setText(period.getEvaluationTitle());
      header.titleText.setText(period.getTitle());

      // The reviewer line needs mode 207 or 210 and a non-empty reviewer name; otherwise it is
      // hidden.
      if (!TextUtils.isEmpty(period.getReviewerName()) && (mode == 207 || mode == 210)) {
        header.reviewerText.setVisibility(View.VISIBLE);
        header.reviewerText.setText(AppSession.getSessionString("REVIEWER") + ": " + period.getReviewerName());
      } else {
        header.reviewerText.setVisibility(View.GONE);
      }

      header.evaluatorText.setText(AppSession.getSessionString("EVALUATOR") + ": " + period.getEvaluatorName());

      // When askEvaluated is 0, the ASK_EVALUATED_INFO text is appended in parentheses after the
      // evaluated person's name.
      if (period.getAskEvaluated() == 0) {
        header.evaluatedText.setText(AppSession.getSessionString("EVALUATED") + ": " + period.getEvaluatedName() + " (" + AppSession.getSessionString("ASK_EVALUATED_INFO") + ")");
      } else {
        header.evaluatedText.setText(AppSession.getSessionString("EVALUATED") + ": " + period.getEvaluatedName());
      }

      // The document button needs editable mode and a non-empty document value, which is passed
      // back unchanged on click.
      if (!readOnly && !TextUtils.isEmpty(period.getDocumentDpt())) {
        header.documentButton.setVisibility(View.VISIBLE);
        header.documentButton.setColorFilter(context.getResources().getColor(R.color.dark_green), PorterDuff.Mode.SRC_ATOP);
        header.documentButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            itemListener.onDocumentClick(period.getDocumentDpt());
          }
        });
      } else {
        header.documentButton.setVisibility(View.GONE);
      }

      // The revision button needs mode 207 or 210, not read-only, and state 1, 2, 3 or 7; unlike
      // the status outline, state 4 does not qualify.
      if ((mode == 207 || mode == 210) && !readOnly &&
              (period.getState() == 1 || period.getState() == 2 ||
                      period.getState() == 3 || period.getState() == 7)) {
        header.revisionButton.setVisibility(View.VISIBLE);
        header.revisionButton.setColorFilter(context.getResources().getColor(R.color.dark_green), PorterDuff.Mode.SRC_ATOP);
        header.revisionButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            itemListener.onRevisionClick();
          }
        });
      } else {
        header.revisionButton.setVisibility(View.GONE);
      }

      // The report button depends only on mode and readOnly, not on the period state.
      if ((mode == 207 || mode == 210) && !readOnly) {
        header.reportButton.setVisibility(View.VISIBLE);
        header.reportButton.setColorFilter(context.getResources().getColor(R.color.dark_green), PorterDuff.Mode.SRC_ATOP);
        header.reportButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Both ids are converted to strings before being passed to the listener.
            itemListener.onEvaluate(String.valueOf(period.getEvaluationId()),
                    String.valueOf(period.getEvaluatedId()), period.getEvaluatedName
                            ());
          }
        });
      } else {
        header.reportButton.setVisibility(View.GONE);
      }

      // Each state from 0 to 9 sets its own badge text and tint; any other value sets neither, so
      // a recycled header keeps whatever it showed before.
      switch (period.getState()) {
        case 0:
          header.stateText.setText( AppSession.getSessionString("EDITION"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.dark_blue), PorterDuff.Mode.SRC_ATOP);
          break;

        case 1:

          header.stateText.setText(AppSession.getSessionString("EVALUATION_STATE"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.ask_now_green), PorterDuff.Mode.SRC_ATOP);
          break;

        case 2:
          header.stateText.setText(AppSession.getSessionString("EVALUATED_REVISION"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.commonOrange), PorterDuff.Mode.SRC_ATOP);
          break;

        case 3:
          header.stateText.setText(AppSession.getSessionString("EVALUATOR_REVISION"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.evaluated_blue), PorterDuff.Mode.SRC_ATOP);
          break;

        case 4:
          header.stateText.setText(AppSession.getSessionString("FINISHED"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.goal_green), PorterDuff.Mode.SRC_ATOP);
          break;

        case 5:
          header.stateText.setText(AppSession.getSessionString("CANCELLED"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.commonRed), PorterDuff.Mode.SRC_ATOP);
          break;

        case 6:
          header.stateText.setText(AppSession.getSessionString("ACTIVE"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.sent_comment_blue), PorterDuff.Mode.SRC_ATOP);
          break;

        case 7:
          header.stateText.setText(AppSession.getSessionString("SENT_TO_REVIEW"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.evaluated_blue), PorterDuff.Mode.SRC_ATOP);
          break;

        case 8:
          header.stateText.setText(AppSession.getSessionString("REJECTED_BY_REVIEWER"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.commonRed), PorterDuff.Mode.SRC_ATOP);
          break;

        case 9:
          header.stateText.setText(AppSession.getSessionString("ACCEPTED_BY_REVIEWER"));
          header.stateText.getBackground().setColorFilter(context.getResources().getColor(R.color.goal_green), PorterDuff.Mode.SRC_ATOP);
          break;
      }
    } else if (holder instanceof BlockViewHolder) {
      // The header occupies position 0, so adapter position 1 is block 0; the index goes into the
      // item tag for the shared click listener.
      int blockPosition = position - 1;
      PeriodBlock block = period.getPeriodBlocks().get(blockPosition);
      BlockViewHolder blockHolder = (BlockViewHolder) holder;
      blockHolder.setTag(blockPosition);

      // A row loses its click handler and chevron only when the block has no questions, the state
      // is not 0 and the block type is not 2; every other case stays clickable.
      if (block.getBlockQuestions().size() == 0 && period.getState() != 0 && block.getType() != 2) {
        blockHolder.getItemView().setOnClickListener(null);
        blockHolder.chevronIcon.setVisibility(View.GONE);
      } else {
        blockHolder.getItemView().setOnClickListener(listener);
        blockHolder.chevronIcon.setVisibility(View.VISIBLE);
      }

      blockHolder.titleText.setText(block.getTitle());
      blockHolder.questionCountText.setText(block.getBlockQuestions().size() + " " + AppSession.getSessionString("QUESTIONS"));
      blockHolder.scoreText.setText(block.getScore());

      blockHolder.maxScoreText.setText("/" + block.getMaxScoreBlock());
      // Scores are strings parsed as floats, so a non-numeric value throws NumberFormatException.
      // Example: "6" over "8" gives 0.75, while "5" over "0" gives infinity.
      float progress = Float.parseFloat(block.getScore()) / Float.parseFloat(block.getMaxScoreBlock());
      // Equal values force exactly 1, so "0" over "0" becomes a full bar instead of NaN and takes
      // the fully rounded shape.
      if (Float.valueOf(block.getScore()).equals(Float.valueOf(block.getMaxScoreBlock()))) {
        progress = 1f;
      }

      // Removing the old segment keeps exactly one child in a recycled row, which
      // onViewAttachedToWindow reads as child 0.
      blockHolder.barContainer.removeAllViews();
      blockHolder.barContainer.addView(createBarSegment(progress));

      GradientDrawable background = new GradientDrawable();
      // The track behind the segment uses the same colour at alpha 25 of 255, with all corners
      // rounded.
      background.setColor(ColorUtils.setAlphaComponent(getBarColor(progress), 25));
      background.setCornerRadii(new float[]{50f, 50f, 50f, 50f, 50f, 50f, 50f, 50f});
      blockHolder.barContainer.setBackground(background);

      // In mode 206 the block status shows for states 2, 3, 4 and 7 for any block type; other
      // modes add state 1 but always hide it for type-2 blocks.
      if (mode == 206) {
        if (period.getState() == 2 || period.getState() == 3 || period.getState() == 4 || period.getState() == 7) {
          blockHolder.statusLayout.setVisibility(View.VISIBLE);
        } else {
          blockHolder.statusLayout.setVisibility(View.GONE);
        }
      } else {
        if (period.getState() == 1 || period.getState() == 2 || period.getState() == 3 || period.getState() == 4 ||
                period.getState() == 7) {
          if (block.getType() == 2) {
            blockHolder.statusLayout.setVisibility(View.GONE);
          } else {
            blockHolder.statusLayout.setVisibility(View.VISIBLE);
          }
        } else {
          blockHolder.statusLayout.setVisibility(View.GONE);
        }
      }

      // The warning icon needs mode 207, state 1 and a block whose expected value is not reached.
      if (!block.reachExpectedValue() && mode == 207 && period.getState() == 1) {
        blockHolder.warningIcon.setVisibility(View.VISIBLE);
      } else {
        blockHolder.warningIcon.setVisibility(View.GONE);
      }

      // The edit icon needs canEdit equal to 1, mode 207 and state 0.
      if (block.getCanEdit() == 1 && mode == 207 && period.getState() == 0) {
        blockHolder.editIcon.setVisibility(View.VISIBLE);
      } else {
        blockHolder.editIcon.setVisibility(View.GONE);
      }

      // Cleared per bind so one block's result never carries into the next row; type-2 blocks
      // never count, matching anyBlockHasUnanswered.
      blockHasUnanswered = false;
      for (TalviTix question : block.getBlockQuestions()) {
        if (question.getSelectedOptionId() == -1 && !question.isOptional() &&
                block.getType() != 2) {
          blockHasUnanswered = true;
          hasUnanswered = true;
          break;
        }
      }

      // The alert icon needs mode 207, state 1 and at least one unanswered required question in a
      // block that is not type 2.
      if (mode == 207 && period.getState() == 1 && blockHasUnanswered && block.getType() != 2) {
        blockHolder.alertIcon.setVisibility(View.VISIBLE);
      } else {
        blockHolder.alertIcon.setVisibility(View.GONE);
      }

      // The icon listeners are recreated on every bind; each one only shows a short toast with its
      // own session text.
      blockHolder.warningIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Toast.makeText(context, AppSession.getSessionString("EVALUATION_DART_ICON_MSG"), Toast.LENGTH_SHORT).show();
        }
      });

      blockHolder.editIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Toast.makeText(context, AppSession.getSessionString("EVALUATION_EDIT_ICON_MSG"), Toast.LENGTH_SHORT).show();
        }
      });

      blockHolder.alertIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Toast.makeText(context, AppSession.getSessionString("EVALUATION_WARNING_ICON_MSG"), Toast.LENGTH_SHORT).show();
        }
      });

      // Tints are applied on every bind, whether or not the icons are visible.
      blockHolder.warningIcon.setColorFilter(context.getResources().getColor(R.color.commonOrange), PorterDuff.Mode.SRC_ATOP);
      blockHolder.editIcon.setColorFilter(context.getResources().getColor(R.color.dark_blue), PorterDuff.Mode.SRC_ATOP);
      blockHolder.alertIcon.setColorFilter(context.getResources().getColor(R.color.commonOrange), PorterDuff.Mode.SRC_ATOP);
      blockHolder.chevronIcon.setColorFilter(context.getResources().getColor(R.color.gray_dark_font), PorterDuff.Mode.SRC_ATOP);

    } else if (holder instanceof CommentsViewHolder) {
      CommentsViewHolder commentHolder = (CommentsViewHolder) holder;
      // The row is rebuilt on each bind: the old content is cleared and a fresh
      // EvaluationCommentsView is built from the current period.
      commentHolder.container.removeAllViews();
      commentView = new EvaluationCommentsView(context, period, commentHolder);
      commentHolder.container.addView(commentView);
    } else if (holder instanceof ActionsViewHolder) {
      ActionsViewHolder actionHolder = (ActionsViewHolder) holder;
      // A new buttons view replaces the old one on each bind, so the unanswered check reflects the
      // current answers.
      actionHolder.container.removeAllViews();
      // The actions row checks every block for unanswered questions, whatever rows were bound
      // before it.
      EvaluationButtonsView actionsView = new EvaluationButtonsView(context, period, mode, anyBlockHasUnanswered(), itemListener);
      actionHolder.container.addView(actionsView);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // View types 0, 2 and 3 get their own holders, and anything else becomes a block row. The
    // comments and actions holders inflate the same container layout and differ only in class.
    if (viewType == 0) {
      ProfileCardBinding2 binding = ProfileCardBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new HeaderViewHolder(binding);
    }
    if (viewType == 2) {
      ContainerBinding binding = ContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new CommentsViewHolder(binding);
    }
    if (viewType == 3) {
      ContainerBinding binding = ContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new ActionsViewHolder(binding);
    }

    RelativeCardBinding binding = RelativeCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    return new BlockViewHolder(binding);
  }

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);

		if (holder instanceof BlockViewHolder) {
			BlockViewHolder blockHolder = (BlockViewHolder) holder;
			// Child 0 is the segment added during bind; it is hidden first so it never appears at
			// full width before its animation starts.
			final LinearLayout barSegment = (LinearLayout) blockHolder.barContainer.getChildAt(0);
			barSegment.setVisibility(View.INVISIBLE);

			// Only a position past the highest one scheduled animates, so rows reached for the
			// first time while scrolling down animate, and rows seen again show at once.
			int position = blockHolder.getPosition();
			if (position > lastAnimatedPosition) {
				// After 200 ms the segment reappears, and its weight property animates from 0 to
				// the weight set at bind over 400 ms, decelerating.
				barSegment.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						barSegment.setVisibility(View.VISIBLE);

						ObjectAnimator animator = ObjectAnimator.ofFloat(new LayoutWeightWrapper(barSegment),
								"weight", 0, ((LinearLayout.LayoutParams) barSegment.getLayoutParams()).weight);
						animator.setDuration(400);
						animator.setInterpolator(new DecelerateInterpolator());
						animator.start();
					}
				}, 200);
				// Recorded when the animation is scheduled, so a second attach of the same row
				// before the delay fires just shows the bar.
				lastAnimatedPosition = blockHolder.getPosition();
			} else {
				barSegment.setVisibility(View.VISIBLE);
			}
		}
	}

  /**
   * Maps RelativeCardBinding views to block-row roles; the binding names differ from their use,
   * for example firstLabel holds the question count and footerLayout the bar container.
   */
  public static class BlockViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    TextView titleText;
    TextView questionCountText;
    LinearLayout statusLayout;
    TextView scoreText;
    TextView maxScoreText;
    LinearLayout barContainer;
    ImageView warningIcon;
    ImageView editIcon;
    ImageView alertIcon;
    ImageView chevronIcon;

    public BlockViewHolder(RelativeCardBinding binding) {
      super(binding.getRootLayout());
      this.itemView = binding.getRootLayout();
      this.titleText = binding.titleText;
      this.questionCountText = binding.firstLabel;
      this.statusLayout = binding.contentLayout;
      this.scoreText = binding.secondLabel;
      this.maxScoreText = binding.subtitleText;
      this.barContainer = binding.footerLayout;
      this.warningIcon = binding.secondImage;
      this.editIcon = binding.firstImage;
      this.alertIcon = binding.actionImage;
      this.chevronIcon = binding.thirdImage;
    }

    public View getItemView() {
      return itemView;
    }

    /**
     * Sets the tag on the root view, where the block click listener finds the block index.
     */
    public void setTag(Object tag) {
      itemView.setTag(tag);
    }
  }

  /**
   * Maps ProfileCardBinding2 views to header roles; for example locationText shows the score,
   * createdText the state badge and detailsLayout the status outline.
   */
  public static class HeaderViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    CircleImageView avatar;
    LinearLayout statusLayout;
    TextView assessmentLabel;
    TextView scoreText;
    TextView maxScoreText;
    TextView evaluationTitle;
    TextView titleText;
    TextView reviewerText;
    TextView evaluatorText;
    TextView evaluatedText;
    TextView stateText;
    ImageView documentButton;
    ImageView revisionButton;
    ImageView reportButton;

    public HeaderViewHolder(ProfileCardBinding2 binding) {
      super(binding.getRoot());
      this.itemView = binding.getRoot();
      this.avatar = binding.avatar;
      this.statusLayout = binding.detailsLayout;
      this.assessmentLabel = binding.updatedText;
      this.scoreText = binding.locationText;
      this.maxScoreText = binding.emailText;
      this.evaluationTitle = binding.lastNameText;
      this.titleText = binding.phoneText;
      this.reviewerText = binding.departmentText;
      this.evaluatorText = binding.roleText;
      this.evaluatedText = binding.firstNameText;
      this.stateText = binding.createdText;
      this.documentButton = binding.verifiedIcon;
      this.revisionButton = binding.favoriteIcon;
      this.reportButton = binding.statusIcon;
    }
  }

  /**
   * Shares the container layout with ActionsViewHolder; only this class tells onBindViewHolder to
   * insert comments.
   */
  public static class CommentsViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    LinearLayout container;

    public CommentsViewHolder(ContainerBinding binding) {
      super(binding.getRoot());
      this.itemView = binding.getRoot();
      this.container = binding.container;
    }
  }

  /**
   * Only this holder class tells onBindViewHolder to insert the action buttons into the shared
   * container layout.
   */
  public static class ActionsViewHolder extends RecyclerView.ViewHolder {
    private final View itemView;
    LinearLayout container;

    public ActionsViewHolder(ContainerBinding binding) {
      super(binding.getRoot());
      this.itemView = binding.getRoot();
      this.container = binding.container;
    }
  }

	/**
	 * Target object for the bar-weight animation.
	 */
	public static class LayoutWeightWrapper {
		private View view;

		public LayoutWeightWrapper(View view) {
			// Rejects any view whose layout params are not LinearLayout.LayoutParams, so a segment
			// outside a LinearLayout fails at construction with IllegalArgumentException.
			if (!(view.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
				throw new IllegalArgumentException("The view should have LinearLayout as parent");
			}
			this.view = view;
		}
	}
}
