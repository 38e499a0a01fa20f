-- The documents database that AppLogin copies on first start (R.raw.accdocument).
CREATE TABLE Docs (DID Bigint PRIMARY KEY NOT NULL, FileBin Blob, FileExt VarChar(10));
