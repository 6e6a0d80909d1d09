/*
 * Exposes the game screen's containers, action icons, title bar, and level and step texts as
 * public final fields, each set once from the views the subclass maps. Some arguments are accepted
 * but not stored: the general container, the level and step icons, the top bar layout and the
 * split line.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

public abstract class BaseGameBinding extends ViewDataBinding {
  public final FrameLayout boardContainer;

  public final FrameLayout bottomMenu;

  public final ImageView backIcon;

  public final ImageView restartIcon;

  public final ImageView selectLevelIcon;

  public final ImageView tipsIcon;

  public final FrameLayout layoutContainer;

  public final TitleBar titleBar;

  public final TextView bestStepText;

  public final TextView levelText;

  public final TextView stepText;

  public final FrameLayout expressContainer;

  /**
   * GameBinding passes its array slots in exactly this parameter sequence. Reordering or adding
   * parameters means reordering the casts there to match.
   */
  protected BaseGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout boardContainer, FrameLayout bottomMenu, FrameLayout container,
      FrameLayout expressContainer, ImageView backIcon, ImageView levelIcon, ImageView restartIcon,
      ImageView selectLevelIcon, ImageView stepIcon, ImageView tipsIcon,
      FrameLayout layoutContainer, ConstraintLayout layoutTop, View splitLine,
      TitleBar titleBar, TextView bestStepText, TextView levelText, TextView stepText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boardContainer = boardContainer;
    this.bottomMenu = bottomMenu;
    this.expressContainer = expressContainer;
    this.backIcon = backIcon;
    this.restartIcon = restartIcon;
    this.selectLevelIcon = selectLevelIcon;
    this.tipsIcon = tipsIcon;
    this.layoutContainer = layoutContainer;
    this.titleBar = titleBar;
    this.bestStepText = bestStepText;
    this.levelText = levelText;
    this.stepText = stepText;
  }
}
