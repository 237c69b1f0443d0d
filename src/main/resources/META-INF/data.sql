-- Rows the program needs to run; MERGE, so a start on an existing database keeps them once.
-- The person of the user of users.properties: many beans look up the caller as a Person.
MERGE INTO t_bn (ID_BENUTZER, bezeichnung, EMAIL, deaktiviert, nachname, vorname) KEY (ID_BENUTZER) VALUES ('admin', 'Administrator', 'admin@localhost', FALSE, 'Administrator', 'Admin');
-- The person of the complaint service's run-as principal (META-INF/openejb-jar.xml): the editor looks it up as a Person.
MERGE INTO t_bn (ID_BENUTZER, bezeichnung, EMAIL, deaktiviert, nachname, vorname) KEY (ID_BENUTZER) VALUES ('ComplaintAdmin', 'Complaint service', 'calrabex@localhost', FALSE, 'Service', 'Complaint');
-- The person of the second user of users.properties.
MERGE INTO t_bn (ID_BENUTZER, bezeichnung, EMAIL, deaktiviert, nachname, vorname) KEY (ID_BENUTZER) VALUES ('clerk', 'Clerk', 'clerk@localhost', FALSE, 'Clerk', 'Complaint');
