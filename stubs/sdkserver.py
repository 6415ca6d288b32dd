# Stand-in for the SDK server and download host: a POST is update.increment.check,
# answered from catalog.json; GET serves files/. Prints its port (argv[1], default 8080).
import json, os, sys
from http.server import HTTPServer, SimpleHTTPRequestHandler

os.chdir(os.path.dirname(os.path.abspath(__file__)))
CATALOG = json.load(open("catalog.json"))


class Handler(SimpleHTTPRequestHandler):
    def do_POST(self):
        args = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        res = CATALOG.get(args["upResource"])
        reply = {"code": 2}
        if res:
            reply = {"code": 1, "data": {"resourceVer": res["resourceVer"]}}
        if res and res["resourceVer"] != args["currResourceVer"]:
            url = "http://%s/files/%s" % (self.headers["Host"], res["file"])
            reply["data"].update(resourceType=res["resourceType"], resourceUrl=url)
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(reply).encode())


server = HTTPServer(("", int((sys.argv + ["8080"])[1])), Handler)
print(server.server_port, flush=True)
server.serve_forever()
