package unnamed;

/** شنونده لمس طولانی یک خانه در کارت */
public interface OnLongPressCellViewListener {
}
