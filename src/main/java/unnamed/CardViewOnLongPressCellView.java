package unnamed;

/** شنونده لمس طولانی یک خانه در فهرست کارت‌ها */
public interface CardViewOnLongPressCellView {
}
