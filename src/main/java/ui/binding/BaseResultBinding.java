/*
 * Abstract view holder whose nine final fields are set once, in the constructor, from the views a
 * subclass maps out of the inflated result layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * View references for the result layout; ResultBinding supplies them. Only the views the result
 * screen uses are kept as fields.
 */
public abstract class BaseResultBinding extends ViewDataBinding {
  public final ImageView homeIcon;

  public final ImageView topImage;

  public final ImageView shareIcon;

  public final TextView bestText;

  public final TextView difficultyText;

  public final TextView levelText;

  public final TextView nextLevelText;

  public final TextView titleText;

  public final TextView moveText;

  /**
   * Takes every view of the layout in a fixed order but keeps only nine; iconImage, lineLeftImage,
   * lineRightImage and splitLine are accepted and dropped, so a caller must still pass them in
   * exactly these positions.
   */
  protected BaseResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeIcon, ImageView iconImage, ImageView lineLeftImage, ImageView lineRightImage,
      ImageView topImage, ImageView shareIcon, View splitLine, TextView bestText,
      TextView difficultyText, TextView levelText, TextView nextLevelText, TextView titleText,
      TextView moveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeIcon = homeIcon;
    this.topImage = topImage;
    this.shareIcon = shareIcon;
    this.bestText = bestText;
    this.difficultyText = difficultyText;
    this.levelText = levelText;
    this.nextLevelText = nextLevelText;
    this.titleText = titleText;
    this.moveText = moveText;
  }
}
