/*
 * A plain list of the kinds of lists and forms, with no fields or methods; declaration order sets
 * each ordinal, with None at 0.
 */
package unnamed;

/**
 * نوع فهرست‌ها و فرم‌های برنامه
 */
public enum BaseKind {
    None,
    Store,
    Human,
    BankChain,
    Good,
    Service,
    Cycle,
    PishFactor,
    PishFactorGood,
    PishFactorService,
    SalFactor,
    SalFactorGood,
    SalFactorService,
    SalFactorCash,
    SalFactorElectric,
    SalFactorCheckIn,
    Report_Good_Card_Count,
    Report_Good_Card_Price,
    Report_Human_Card
}
